/*
 * Click handler for the search fragment, with one instance for each action code. Action 0 starts
 * speech, and action 1 clears the search and the screen around it. Any other value opens the
 * settings activity at its dictionary screen for a result.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.ActivityMainSetting;
import com.calrirel.picodic.v2.FragmentSearch;

public final class FragmentSearchClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentSearch fragment;

    public FragmentSearchClickListener(final FragmentSearch f, final int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.onSpeakButtonClick();
                return;
            // Steps in order: cancel the running search, empty the text field, hide the keyboard,
            // hide the banner, hide the centre buttons.
            case 1:
                final FragmentSearch fragment = this.fragment;
                fragment.searchWrapper.cancelSearch();
                fragment.txtSearch.setText("");
                Preconditions2.hideKeyboard(fragment.getActivity(), fragment.txtSearch);
                fragment.hideBanner();
                fragment.lytCenterButtons.setVisibility(View.GONE);
                return;
            // The extra root = key_screen_dictionary selects the settings screen to open, and the
            // fragment's requestCode_Setting lets it tell this result apart from others.
            default:
                final FragmentSearch f = this.fragment;
                AppUtils.showActivityForResultWithIntent(f, ActivityMainSetting.class, new Intent()
                        .putExtra("root", "key_screen_dictionary"), f.requestCode_Setting);
        }
    }
}
