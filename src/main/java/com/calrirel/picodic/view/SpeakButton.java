/*
 * Wraps an inflated speak_button layout holding an image button and a progress bar, and shows one
 * or the other depending on whether loading is on. The icon is chosen in setState: state 10 shows
 * a stop icon and any other value shows a speaker icon. Nonzero custom resource ids override the
 * built-in drawables, and the rtl flag picks the mirrored speaker. These fields are read only
 * inside setState, so changing them takes effect on the next setState or setRTLIcon call.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.calrirel.picodic.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SpeakButton extends FrameLayout {

    public final ImageButton button;
    public final MaterialProgressBar progressBar;

    /**
     * Zero means no custom icon, and the built-in drawable is used instead.
     */
    public int customIconResId = 0;
    public int customStopIconResId = 0;
    public boolean rtl = true;
    /**
     * The constructor never calls setState, so the first icon shown is whatever the inflated
     * layout declares.
     */
    public int state = 1;

    public SpeakButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.speak_button, this);
        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progress);
    }

    public final void setLoading(boolean b) {
        // GONE rather than INVISIBLE, so the progress bar takes the button's place in the frame
        // while loading.
        button.setVisibility(b ? GONE : VISIBLE);
        progressBar.setVisibility(b ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    public void setOnButtonClickListener(View.OnClickListener clickListener) {
        button.setOnClickListener(clickListener);
    }

    public void setRTLIcon(boolean rtl) {
        this.rtl = rtl;
        // Re-applies the current state so the speaker icon switches direction at once.
        setState(state);
    }

    public void setState(int state) {
        this.state = state;
        // state 10 shows the stop icon
        if (state == 10) {
            if (customStopIconResId != 0)
                button.setImageResource(customStopIconResId);
            else
                button.setImageResource(R.drawable.ic_stop_black_24dp);
        } else {
            if (customIconResId != 0)
                button.setImageResource(customIconResId);
            else {
                if (rtl)
                    button.setImageResource(R.drawable.speaker_24_rtl);
                else
                    button.setImageResource(R.drawable.speaker_24);
            }
        }
    }

    public void setTintIcon(@ColorInt int color) {
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(color));
    }
}
