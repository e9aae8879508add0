/*
 * Expands the language bottom sheet of the fragment it was built with when its view is clicked.
 * Target 0 treats the fragment as a FragmentPhraseCategory and any other value as a
 * FragmentPhraseDetail, so a mismatched pair fails with ClassCastException on click.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandLanguageSheetListener implements View.OnClickListener {

    public final int target;
    public final Fragment fragment;


    public ExpandLanguageSheetListener(Fragment fragment, int i) {
       target = i;
       this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {


        switch (target) {
            case 0:
                ((FragmentPhraseCategory) fragment).bottomSheetLanguages.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            default:
                ((FragmentPhraseDetail) fragment).bottomSheetLanguages.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
        }
    }
}
