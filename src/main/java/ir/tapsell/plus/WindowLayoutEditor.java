/*
 * Builder-style editor over a TouchTarget's windowParams. The setters only change the params and
 * return this for chaining; commit applies them and then has the handler store the new bounds.
 */
package ir.tapsell.plus;

/**
 * Changes a floating window's size and place; nothing moves until commit. Integer.MIN_VALUE as a
 * position centres the window on that axis.
 */
public final class WindowLayoutEditor {
    public final TouchTarget window;

    public WindowLayoutEditor(TouchTarget window) {
        this.window = window;
    }

    public final WindowLayoutEditor setSize(int width, int height) {
        window.windowParams.width = width;
        window.windowParams.height = height;
        return this;
    }

    public final WindowLayoutEditor setPosition(int x, int y) {
        // Centring uses the current width and height, so call setSize first. For example, a
        // display 1080 wide and a width of 600 give x = (1080 - 600) / 2 = 240.
        window.windowParams.x = x == Integer.MIN_VALUE ? (TouchTarget.displayWidth - window.windowParams.width) / 2 : x;
        window.windowParams.y = y == Integer.MIN_VALUE ? (TouchTarget.displayHeight - window.windowParams.height) / 2 : y;
        return this;
    }

    public final void commit() {
        // The layout is applied before the bounds are saved.
        window.updateLayout();
        window.handler.saveWindowBounds(window);
    }
}
