/*
 * Dispatches one click handler over three behaviours, chosen by the integer type given at
 * construction, casting the stored fragment to the class that behaviour needs. Type 0 opens a
 * dark-mode single-choice dialog on an account screen. Type 1 logs the account out. Any other
 * value hides the search screen's keyboard and schedules a delayed task on that screen's handler.
 */
package com.calrirel.picodic.v2;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.calrirel.picodic.user.User;

import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.TaggedHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Types 0 and 1 need a FragmentAccount and every other value
     * needs a FragmentSearch, or the cast throws ClassCastException.
     */
    public final int type;
    public final BaseNavigationFragment fragment;

    public ActionClickListener(BaseNavigationFragment baseNavigationFragment, int i) {
        this.type = i;
        this.fragment = baseNavigationFragment;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0: {
                FragmentAccount fragmentAccount = (FragmentAccount)this.fragment;
                // The current dark mode is mapped to a list position so the dialog opens with it
                // preselected. The choice goes to a TaggedHolder of kind 11 wrapping this
                // listener.
                DialogFactory.showSingleChoiceDialog(fragmentAccount.getActivity(), "حالت تاریک", fragmentAccount.darkThemeLabels, fragmentAccount.convDarkmode2Position(CoroutineCallUtils.currentDarkMode(fragmentAccount.getActivity())), new TaggedHolder(11, this));
                return;
            }
            case 1: {
                FragmentAccount fragmentAccount = (FragmentAccount)this.fragment;
                if (fragmentAccount.user.AuthType == User.RegisterType_GoogleSignIn) {
                    // The Google session is signed out as well; the local logout always runs.
                    GoogleSignIn.getClient(fragmentAccount.getActivity(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
                }
                ((FragmentAccount)this.fragment).logout();
                return;
            }
            default: {
                FragmentSearch fragmentSearch = (FragmentSearch)this.fragment;
                Preconditions2.hideKeyboard(fragmentSearch.getActivity(), fragmentSearch.txtSearch);
                // Runs task kind 25 300 ms later on the fragment's main-looper handler, after the
                // keyboard hide request has been made.
                fragmentSearch.handler.postDelayed(new DispatchTask(25, this), 300L);
                return;
            }
        }
    }
}
