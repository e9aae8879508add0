// Stand-in for the PulsatorLayout library view (pl.bclogic.pulsator4droid), bundled in the app's view package; no registry serves it.
package com.calrirel.picodic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PulsatorLayout extends RelativeLayout {
    private boolean started;

    public PulsatorLayout(Context context) {
        super(context);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets the flag here; the library also starts its pulse animation.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
