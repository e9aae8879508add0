/*
 * One click handler serves several buttons on the word-meaning screen, chosen by the type given at
 * construction. Type 0 opens the screen that downloads extra data for the current dictionary, and
 * 1 shows the vocabulary dialog. Type 2 lists the word's existing cards or opens the add-card
 * screen, and any other value opens the human voice sheet.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.BottomSheetChildCards;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.IndexedCallback;
import ir.tapsell.plus.VocabularyDialogs;

public final class WordMeanClickListener implements View.OnClickListener {
    public final ActivityWordMean activity;
    public  final int type;

    public WordMeanClickListener(ActivityWordMean activity, int type) {
        this.type = type;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:
                Intent intent = new Intent();
                // The dictionary id goes under "dicid", and 56 is the request code the result
                // comes back with.
                intent.putExtra("dicid", activity.currentWord.dictionaryId);
                AppUtils.startActivityForResultSafely(activity, ActivityDownloadDictionaryExtraData.class, intent, 56);
                break;
            case 1:
                VocabularyDialogs.showVocabularyDialog(activity, activity.currentWord, new IndexedCallback(1, this));
                break;
            case 2:
                // If the word already has a card, its cards are listed in a cancelable sheet;
                // otherwise the add-card screen opens directly.
                if (AppDbUtils.hasCard(activity, activity.currentWord)) {
                    BottomSheetChildCards mBottomSheetDialog = BottomSheetChildCards.newInstance(activity.currentWord);
                    mBottomSheetDialog.setCancelable(true);
                    // The Leitner button is refreshed whenever the sheet's card count changes, so
                    // it matches cards added or removed there.
                    mBottomSheetDialog.setOnItemCountChangeListener(count -> activity.updateLeitnerButton());
                    mBottomSheetDialog.show(activity.getSupportFragmentManager(), "BottomSheetChildCards");
                } else
                    ActivityEditCard.showAdd(activity, activity.currentWord);
                break;
            default:
                // Types 0 to 2 need currentWord to be set, while here a null word simply does
                // nothing.
                if (activity.currentWord != null) {
                    BottomSheetHumanTTS.show(activity, activity.currentWord);
                }
                break;
        }
    }
}
