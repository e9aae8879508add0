package com.calrirel.picodic;

import ir.tapsell.plus.ActionCallback2;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DictionaryCallback;

/**
 * Called when a tutorial sequence has finished. Kind 2 (the search history tutorial, target a
 * SearchHistoryTutorialRunner) marks the tutorial as shown and lets the history rows take clicks
 * again; they were disabled while the tutorial ran.
 * Kind 4 (target a BottomSheetDictionaryExtraData) hears the page of a meaning's extra section: a
 * word tapped there opens on the word-meaning screen under the sheet.
 */
public final class CallbackDispatcher implements ActionCallback2, DictionaryCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (kind) {
            default:
                SearchHistoryTutorialRunner runner = (SearchHistoryTutorialRunner) target;
                AppDbUtils.markActivityShown(runner.activity, ActivitySearchHistory.class, 0);
                runner.activity.historyAdapter.setEnableItemClick(true);
        }
    }

    @Override
    public void showDefinition(String word, String language, boolean fromCache) {
        BottomSheetDictionaryExtraData sheet = (BottomSheetDictionaryExtraData) target;
        if (sheet.getActivity() instanceof ActivityWordMean) {
            sheet.dismiss();
            ((ActivityWordMean) sheet.getActivity()).showInnerWord(word, language);
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onEntryChosen(String title, String word, DictionaryEntry entry) {
    }

    @Override
    public void playSound(String word) {
    }

    @Override
    public void onScrollEvent(String event) {
    }
}
