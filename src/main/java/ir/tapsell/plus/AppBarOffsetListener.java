/*
 * Implements AppBarOffsetCallback with an empty onOffsetChanged, so AppBarLayout offset changes
 * are ignored.
 */
package ir.tapsell.plus;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarOffsetCallback {
    @Override // ir.tapsell.plus.AppBarOffsetCallback
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
