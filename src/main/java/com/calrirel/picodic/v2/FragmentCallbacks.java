/*
 * Adapts two listener interfaces onto one stored fragment, with each callback casting it to its
 * own screen type. onAction records through AppDbUtils that the Leitner screen was shown and
 * re-enables its add button. onLanguageChanged forwards the language to the learning screen, sets
 * its language sheet to state 4 and stores the language's unique code as a preference.
 */
package com.calrirel.picodic.v2;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.ActionCallback2;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.LanguageChangeListener;

public final class FragmentCallbacks implements LanguageChangeListener, ActionCallback2 {
    public final BaseNavigationFragment fragment;

    public FragmentCallbacks(BaseNavigationFragment baseNavigationFragment) {
        this.fragment = baseNavigationFragment;
    }

    @Override
    public final void onAction() {
        FragmentLeitner fragment = (FragmentLeitner) this.fragment;
        // Errors are printed rather than rethrown, so the add button is re-enabled only when
        // marking the screen as shown succeeds.
        try {
            AppDbUtils.markActivityShown(fragment.getContext(), FragmentLeitner.class, 2);
            fragment.btnAdd.setClickable(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLanguageChanged(Language language) {
        FragmentLearning fragmentLearning = (FragmentLearning) this.fragment;
        fragmentLearning.onLanguageChange(language);
        fragmentLearning.bottomSheetLanguages.setState(4);
        // The saved code lets the learning screen's language choice persist under
        // pref_fragmentlearn_selectedLanguage.
        AppDbUtils.putPrefString(fragmentLearning.getActivity(), "pref_fragmentlearn_selectedLanguage", language.getUniqueCode());
    }
}
