/*
 * Switches the button between a normal state and a loading state. The animating flag guards both
 * directions, so repeated calls do nothing. startAnimation saves and blanks the text, disables the
 * button and shows a lazily built indeterminate circular drawable above it. revertAnimation stops
 * that drawable, removes every compound drawable and restores the saved text and enabled state.
 */
package com.calrirel.picodic.view.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

/**
 * Button that shows a spinning progress indicator in place of its text while a request runs:
 * startAnimation() starts the loading state and revertAnimation() brings the text back.
 */
public class CircularProgressButton2 extends AppCompatButton {
    public CharSequence savedText;
    public boolean animating;
    public IndeterminateDrawable progressDrawable;

    public CircularProgressButton2(Context context) {
        super(context);
    }

    public CircularProgressButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // Saved so that revertAnimation can restore it; any text set while loading is overwritten
        // on revert.
        savedText = getText();
        // Taps are blocked while loading.
        setEnabled(false);
        setText("");
        if (progressDrawable == null) {
            CircularProgressIndicatorSpec spec = new CircularProgressIndicatorSpec(getContext(), null);
            // The colour is taken from the current text colour once, when the drawable is first
            // built; later colour changes do not reach it.
            spec.indicatorColors = new int[]{getCurrentTextColor()};
            progressDrawable = IndeterminateDrawable.createCircularDrawable(getContext(), spec);
        }
        // Placed as the top compound drawable; any other compound drawables are cleared here and
        // are not brought back by revertAnimation.
        setCompoundDrawablesWithIntrinsicBounds(null, progressDrawable, null, null);
        progressDrawable.start();
    }

    public void revertAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setText(savedText);
        // This always re-enables the button, even if it was disabled before startAnimation.
        setEnabled(true);
    }
}
