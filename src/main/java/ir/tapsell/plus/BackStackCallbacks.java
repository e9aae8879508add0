/*
 * Static hooks for back-stack and predictive-back events, taking a back-stack listener, a fragment
 * and a pop flag, or back-event progress. Every method body here is empty, so any call to them has
 * no effect and returns immediately.
 */
package ir.tapsell.plus;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BackStackCallbacks {
    public static void dispatchBackCancelled(FragmentManager.OnBackStackChangedListener onBackStackChangedListener) {
    }

    public static void addFragmentChangeListener(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean pop) {
    }

    public static void dispatchBackProgress(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, BackEventCompat backEventCompat) {
    }

    public static void removeFragmentChangeListener(FragmentManager.OnBackStackChangedListener onBackStackChangedListener, Fragment fragment, boolean pop) {
    }
}
