/*
 * Click handler for a floating window's controls, chosen by mode: 0 hides the window through its
 * service, 1 toggles maximize, and any other value closes it. Maximize state lives in window.data
 * as an isMaximized flag plus the width, height, x and y saved before maximizing. Those saved
 * values are read back to restore.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.WindowManager;

public final class WindowClickListener implements View.OnClickListener {

    public final int mode;
    public final TouchTarget window;

    public WindowClickListener(TouchTarget window, int mode) {
        this.mode = mode;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                window.service.hide(window.id);
                break;
            case 1:
                WindowManager.LayoutParams layoutParams = window.getLayoutParams();
                // Restores only when the flag is set and the window still exactly fills the
                // display at the origin. If it has been moved or resized, the last branch saves
                // its geometry again and maximizes. Missing saved keys fall back to -1.
                if (window.data.getBoolean("isMaximized") &&
                        layoutParams.width == TouchTarget.displayWidth &&
                        layoutParams.height == TouchTarget.displayHeight &&
                        layoutParams.x == 0 &&
                        layoutParams.y == 0) {
                    window.data.putBoolean("isMaximized", false);
                    int width = window.data.getInt("widthBeforeMaximize", -1);
                    int height = window.data.getInt("heightBeforeMaximize", -1);
                    int x = window.data.getInt("xBeforeMaximize", -1);
                    int y = window.data.getInt("yBeforeMaximize", -1);

                    WindowLayoutEditor resizer = new WindowLayoutEditor(window);
                    resizer.setSize(width, height);
                    resizer.setPosition(x, y);
                    resizer.commit();

                } else if (layoutParams.width == TouchTarget.displayWidth &&
                        layoutParams.height == TouchTarget.displayHeight &&
                        layoutParams.x == 0 &&
                        layoutParams.y == 0) {
                    window.data.putBoolean("isMaximized", false);

                    WindowLayoutEditor resizer = new WindowLayoutEditor(window);
                    resizer.setSize(ErrorLogger.dpToPx(300.0F), ErrorLogger.dpToPx(400.0F));
                    resizer.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    resizer.commit();

                } else {
                    // The current geometry is stored before the resize commits, so the restore
                    // branch later reads the values from before maximizing.
                    window.data.putBoolean("isMaximized", true);
                    window.data.putInt("widthBeforeMaximize", layoutParams.width);
                    window.data.putInt("heightBeforeMaximize", layoutParams.height);
                    window.data.putInt("xBeforeMaximize", layoutParams.x);
                    window.data.putInt("yBeforeMaximize", layoutParams.y);

                    WindowLayoutEditor resizer = new WindowLayoutEditor(window);
                    resizer.setSize((int) (TouchTarget.displayWidth * 1.0F), (int) (TouchTarget.displayHeight * 1.0F));
                    resizer.setPosition(0, 0);
                    resizer.commit();
                }
                break;
            default:
                window.service.close(window.id);
                break;
        }
    }
}
