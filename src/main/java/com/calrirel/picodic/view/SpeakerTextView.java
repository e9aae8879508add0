/*
 * Combines an inflated text view, an image button and a progress bar into one clickable row that
 * uses the theme's selectable background. setState picks a stop icon for state 10 and a pronounce
 * icon for any other value. setLoading hides the button and shows the progress bar in its place.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SpeakerTextView extends RelativeLayout {

    public final PersianTextView text;
    public final ImageButton button;
    public final MaterialProgressBar progressBar;

    /**
     * Defaults to 1, but the icon comes from the layout until setState is first called.
     */
    public int state = 1;

    public SpeakerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_speakertext, this, true);
        TypedValue outValue = new TypedValue();
        // Resolving the theme attribute to a resource id gives the row the theme's pressed
        // feedback; setClickable makes the whole row react to touches even without a listener.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
        setClickable(true);
        text = findViewById(R.id.text);
        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progress);
    }

    public final void setButtonVisible(boolean b) {
        button.setVisibility(b ? VISIBLE : GONE);
    }

    public final void setLoading(boolean b) {
        // INVISIBLE keeps the button's space while the spinner shows. Calling setLoading(false)
        // makes the button visible again even after setButtonVisible(false).
        button.setVisibility(b ? INVISIBLE : VISIBLE);
        progressBar.setVisibility(b ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // state 10 shows the stop icon
        if (state == 10)
            button.setImageResource(R.drawable.ic_stop_black_18dp);
        else
            button.setImageResource(R.drawable.ic_pronounce_white_18dp_rtl);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        text.setTextColor(color);
    }
}
