/*
 * Mutable holder for one menu row; the three-argument constructor sets id, icon and title, leaving
 * showBadge false and badgeCount zero until they are assigned.
 */
package ir.tapsell.plus;

/**
 * One row of the account tab's menu list: an id the screen looks rows up by, a title, an icon
 * and an optional count badge.
 */
public final class NavigationItem {
    public int id;
    public CharSequence title;
    public int iconResId;
    public boolean showBadge;
    public int badgeCount;

    public NavigationItem() {
    }

    public NavigationItem(int id, int iconResId, CharSequence title) {
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
    }
}
