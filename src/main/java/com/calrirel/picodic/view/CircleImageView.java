/*
 * Clips the image to the oval inscribed in the view's bounds. Every constructor runs init, which
 * installs an outline provider and turns on outline clipping, so drawn content is masked to that
 * outline.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a circle (the avatar on the profile screen).
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A view that is not square gets an ellipse, not a circle: 100 by 60 pixels gives
                // an oval 100 wide and 60 tall.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; clipping to it is what masks the
        // pixels.
        setClipToOutline(true);
    }
}
