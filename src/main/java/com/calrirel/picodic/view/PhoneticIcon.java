/*
 * Tracks whether a sound is playing and shows it on the icon. start and stop only delegate to
 * startAnimation and stopAnimation. Those set the playing flag, start or stop the drawable when it
 * is Animatable, and toggle the activated state so a state-list resource can change the look as
 * well. isPlaying reports the flag, not the drawable's own running state.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Speaker icon of a sentence: while its sound plays the icon animates (an animated drawable such
 * as an animation-list), otherwise it rests on its first frame.
 */
public class PhoneticIcon extends AppCompatImageView {
    private boolean playing;

    public PhoneticIcon(Context context) {
        super(context);
    }

    public PhoneticIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneticIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        startAnimation();
    }

    public void stop() {
        stopAnimation();
    }

    public void startAnimation() {
        playing = true;
        Drawable drawable = getDrawable();
        // A drawable that is not Animatable is left as it is; only the flag and the activated
        // state change.
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
        setActivated(true);
    }

    public void stopAnimation() {
        playing = false;
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).stop();
        setActivated(false);
    }
}
