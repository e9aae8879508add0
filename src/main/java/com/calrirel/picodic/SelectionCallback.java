package com.calrirel.picodic;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.Dz;
import ir.tapsell.plus.a6;
import ir.tapsell.plus.fp;
import ir.tapsell.plus.ls;
import ir.tapsell.plus.zv;

/**
 * One class serves several callback interfaces; kind decides how target is cast, so a kind/target
 * mismatch throws ClassCastException.
 */
public final class SelectionCallback implements ls, zv, fp {

	// selects which kind of target the callbacks below act on
	public final int kind;
	public final Object target;
    public SelectionCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void A(String searchQuery) {
	}

    @Override
    public void q() { }

	@Override
	public void r(String query, String shapedQuery, boolean fromFab) {

                a6 companion = BottomSheetWordMeanList.Companion;
				BottomSheetDictionaryExtraData activity = (BottomSheetDictionaryExtraData) target;
				FragmentActivity activity2 = activity.requireActivity();
				TtsEngine tts = activity.ttsEngine;

				companion.b(activity2, query, shapedQuery, tts);
	}

	@Override
	public void a(Language language) {

		// Kind 0 returns the pick to the caller; any other kind applies it inside
		// ActivityText2Speech.
		switch (kind) {
			case 0:
                Intent intent = new Intent();
				// A null language still finishes with RESULT_OK, just without the "selected"
				// extra.
				if (language != null)
					intent.putExtra("selected", language.getUniqueCode());

				ActivityLanguagePicker activity = (ActivityLanguagePicker) target;

				// ViewID tells the caller which of its views started the picker.
				intent.putExtra("ViewID", activity.viewID);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return;
			default:

				// This branch dereferences language, so a null here throws, unlike kind 0.
				ActivityText2Speech activity2 = (ActivityText2Speech) target;
				activity2.fillBtnLanguage(language);
				// State 4 collapses the bottom sheet.
				activity2.bottomSheetLanguages.setState(4);
				Dz.M(activity2, "pref_Text2Speech_selectedLanguage", language.getUniqueCode());
				activity2.fillBtnReference(language);
				return;
		}
	}

	// Re-enables the owner's controls once its tutorial has finished
	@Override
	public void i() {

		// Kind 1 belongs to TutorialRunnable, which disabled these same controls before its
		// tutorial started.
		switch (kind) {
			default:
                SearchHistoryTutorialRunner runner = (SearchHistoryTutorialRunner) target;
				Dz.Q(runner.activity, ActivitySearchHistory.class, 0);
				runner.activity.historyAdapter.setEnableItemClick(true);
				return;
			case 1:
                TutorialRunnable runnable = (TutorialRunnable) target;
				runnable.activity.rvInstalled.setEnabled(true);
				runnable.activity.btnInstall.setEnabled(true);
				return;
		}
	}

	@Override
	public void u(String str, String fullDicName, DictionaryEntry dictionaryEntry) { }
	@Override
	public void y(String str) { }
	@Override
	public void s() { }
}
