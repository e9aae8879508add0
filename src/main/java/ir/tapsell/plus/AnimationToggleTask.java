/*
 * Wraps an icon and a mode in a Runnable, so the animation change happens later on whatever thread
 * or handler runs it.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.view.PhoneticIcon;

/**
 * Starts the icon's animation for mode 0 and stops it otherwise.
 */
public final class AnimationToggleTask implements Runnable {
    public final int mode;
    public final PhoneticIcon icon;

    public AnimationToggleTask(PhoneticIcon icon, int mode){
        this.mode = mode;
        this.icon = icon;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                icon.startAnimation();
                break;
            // Any mode other than 0, including negative values, stops the animation.
            default:
                icon.stopAnimation();
                break;
        }
    }
}
