/*
 * Static helpers that set a menu item's tooltip text or content description through
 * SupportMenuItem's _2 methods and return whatever MenuItem those calls return.
 */
package ir.tapsell.plus;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemHelper {
    public static MenuItem setTooltipText(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setTooltipText_2(charSequence);
    }

    public static MenuItem setContentDescription(SupportMenuItem menuItem, CharSequence charSequence) {
        return menuItem.setContentDescription_2(charSequence);
    }
}
