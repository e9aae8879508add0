/*
 * Handles a click by popping one destination off the navigation back stack of the activity that
 * hosts the search fragment.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.calrirel.picodic.v2.FragmentSearch;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public SearchBackClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;

        // The fragment must be attached; with no activity, checkNotNull throws before any
        // navigation.
        Intrinsics.checkNotNull(host.getActivity());

        // findNavController throws when no NavController is found for nav_host_fragment, so a
        // missing controller surfaces as an exception rather than as null.
        NavController navController = Navigation.findNavController(host.getActivity(), com.calrirel.picodic.R.id.nav_host_fragment);
        if (navController != null) {
            // The boolean result is ignored, so a click with an empty back stack simply does
            // nothing.
            navController.popBackStack();
        }

    }
}
