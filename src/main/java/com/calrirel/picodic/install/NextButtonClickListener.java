package com.calrirel.picodic.install;

import android.view.View;

/**
 * Click handler for the install screen's next button: it moves the slider one page forward, and on
 * the last page it disables the button and runs the activity's registration check instead.
 */
public final class NextButtonClickListener implements View.OnClickListener {
    public final ActivityInstallation activity;

    public NextButtonClickListener(ActivityInstallation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityInstallation installation = this.activity;
        int currentItem = installation.viewPager.getCurrentItem();
        if (currentItem == installation.adapter.getCount() - 1) {
            // Disabling the button keeps a second tap from starting the registration check again.
            installation.btnNext.setClickable(false);
            installation.checkUserRegisteration();
        } else {
            ++currentItem;
        }

        // On the last page currentItem is unchanged, so this call keeps the pager where it is.
        installation.viewPager.setCurrentItem(currentItem, true);
    }
}
