/*
 * TouchTarget makes each item an icon button, with title as its content description.
 */
package ir.tapsell.plus;

/**
 * A button of a floating window's title bar; action runs when it is tapped.
 */
public final class ToolbarItem {
    public final Runnable action;
    public final String title;
    public final int iconRes;

    public ToolbarItem(Runnable action, String title, int iconRes) {
        this.action = action;
        this.title = title;
        this.iconRes = iconRes;
    }
}
