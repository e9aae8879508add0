/*
 * Callback that receives a clicked MenuItem and returns a boolean.
 */
package ir.tapsell.plus;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
