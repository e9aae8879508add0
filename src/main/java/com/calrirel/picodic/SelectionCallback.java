/*
 * Implements several listener interfaces for different owners, using kind to decide how target is
 * cast. For a language choice, kind 0 returns the language to ActivityLanguagePicker as an
 * activity result. Any other kind applies the language to ActivityText2Speech. For onAction, kind
 * 1 unlocks the manage-dictionaries screen after TutorialRunnable's tutorial. Any other kind
 * finishes the search-history tutorial. showDefinition ignores kind and always treats target as
 * BottomSheetDictionaryExtraData. The remaining callbacks do nothing.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.ActionCallback2;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DictionaryCallback;
import ir.tapsell.plus.LanguageChangeListener;

public final class SelectionCallback implements LanguageChangeListener, ActionCallback2, DictionaryCallback {

	// selects which kind of target the callbacks below act on
	public final int kind;
	/**
	 * Must be of the type that kind expects; a mismatch surfaces as a ClassCastException when the
	 * callback fires.
	 */
	public final Object target;
    public SelectionCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onScrollEvent(String searchQuery) {
	}

    @Override
    public void onReady() { }

	@Override
	public void showDefinition(String query, String shapedQuery, boolean fromFab) {

                // Opens the word-meaning sheet on the extra-data sheet's host activity and reuses
                // that sheet's TtsEngine for pronunciation.
                BottomSheetWordMeanList.Companion companion = BottomSheetWordMeanList.Companion;
				BottomSheetDictionaryExtraData activity = (BottomSheetDictionaryExtraData) target;
				FragmentActivity activity2 = activity.requireActivity();
				TtsEngine tts = activity.ttsEngine;

				companion.show(activity2, query, shapedQuery, tts);
	}

	@Override
	public void onLanguageChanged(Language language) {

		switch (kind) {
			case 0:
                Intent intent = new Intent();
				// A null language leaves out the "selected" extra, but the result is still
				// delivered with the ViewID, so the caller can tell which view asked.
				if (language != null)
					intent.putExtra("selected", language.getUniqueCode());

				ActivityLanguagePicker activity = (ActivityLanguagePicker) target;

				intent.putExtra("ViewID", activity.viewID);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return;
			default:

				// Updates the language button, collapses the languages sheet to state 4 and saves
				// the language's unique code before refreshing the reference button.
				ActivityText2Speech activity2 = (ActivityText2Speech) target;
				activity2.fillBtnLanguage(language);
				activity2.bottomSheetLanguages.setState(4);
				AppDbUtils.putPrefString(activity2, "pref_Text2Speech_selectedLanguage", language.getUniqueCode());
				activity2.fillBtnReference(language);
				return;
		}
	}

	// Re-enables the owner's controls once its tutorial has finished
	@Override
	public void onAction() {

		switch (kind) {
			default:
                SearchHistoryTutorialRunner runner = (SearchHistoryTutorialRunner) target;
				AppDbUtils.markActivityShown(runner.activity, ActivitySearchHistory.class, 0);
				// Item clicks in the history list are allowed again only after the tutorial is
				// marked as shown.
				runner.activity.historyAdapter.setEnableItemClick(true);
				return;
			case 1:
                TutorialRunnable runnable = (TutorialRunnable) target;
				// Undoes what TutorialRunnable.run disabled; re-enabling the list also frees
				// LockableLayoutManager scrolling and OpenShopClickListener clicks.
				runnable.activity.rvInstalled.setEnabled(true);
				runnable.activity.btnInstall.setEnabled(true);
				return;
		}
	}

	@Override
	public void onEntryChosen(String str, String fullDicName, DictionaryEntry dictionaryEntry) { }
	@Override
	public void playSound(String str) { }
	@Override
	public void onClose() { }
}
