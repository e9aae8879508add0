/*
 * A linear layout manager for the manage-dictionaries screen whose vertical scrolling follows the
 * enabled state of that activity's installed-dictionaries list.
 */
package com.calrirel.picodic;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LockableLayoutManager extends LinearLayoutManager {

    public final ActivityManageDictionaries manageActivity;

    /**
     * The first argument is kept for the enabled check; the second only supplies the Context to
     * the superclass.
     */
    public LockableLayoutManager(ActivityManageDictionaries manageActivity, ActivityManageDictionaries context) {
        super(context);
        this.manageActivity = manageActivity;
    }

    // Vertical scrolling is blocked while the installed list is disabled
    @Override
    public final boolean canScrollVertically() {

        // The enabled flag is read on every query, so TutorialRunnable disabling the list takes
        // effect on the next scroll attempt.
        return manageActivity.rvInstalled.isEnabled() && super.canScrollVertically();
    }
}
