package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.E;
import ir.tapsell.plus.OG;
import ir.tapsell.plus.Rd;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.fp;
import ir.tapsell.plus.jN;

import java.util.Calendar;

/**
 * Receives callbacks from the word view; s and q hop to the UI thread because they may be called
 * off it.
 */
public final class WordMeanListener
        implements fp, E {
    public final ActivityWordMean activity;

    public WordMeanListener(ActivityWordMean activity) {
        this.activity = activity;
    }

    @Override
    public void s() {
        ProgressIndicatorRunnable runnable = new ProgressIndicatorRunnable(this, 0);
        activity.runOnUiThread(runnable);
    }

    @Override
    public void q() {
        ProgressIndicatorRunnable runnable = new ProgressIndicatorRunnable(this, 1);
        activity.runOnUiThread(runnable);
    }

    @Override
    public void k() {
        // Tabs are removed for sections whose cards are not visible.
        if (activity.cardPictures.getVisibility() != View.VISIBLE)
            activity.tabLayout.l(activity.getTabByTag(ActivityWordMean.Tag_Picture));
        if (activity.cardCognatewords.getVisibility() != View.VISIBLE)
            activity.tabLayout.l(activity.getTabByTag(ActivityWordMean.Tag_Cognate));
        if (activity.cardSynonyms.getVisibility() != View.VISIBLE)
            activity.tabLayout.l(activity.getTabByTag(ActivityWordMean.Tag_Synonym));

        activity.progress_indicator.b();
    }

    @Override
    public void y(String path) {
        // The first call both checks and plays; on success the sound is played a second time.
        if (!VQ.r(activity, Rd.i(activity, activity.currentWord.dictionaryId), path))
            activity.showSoundNotFoundAlert();
        else
            VQ.r(activity, Rd.i(activity, activity.currentWord.dictionaryId), path);
    }

    @Override
    public void A(String tag) {
        // A tab sync arriving within 1000 ms of a tab click is ignored once, so clicking a tab and
        // scrolling do not fight; the flag is reset to -1.
        if (activity.clickTabTime > 0) {
            Calendar calendar = Calendar.getInstance();
            long timeNow = calendar.getTimeInMillis();
            // abs also tolerates a clock that moves backward.
            long dif = Math.abs(activity.clickTabTime - timeNow);
            if (dif < 1000) {
                activity.clickTabTime = -1;
                return;
            }
        }
        OG tab = activity.getTabByTag(tag);
        if (tab != null)
            activity.tabLayout.o(tab, true);
    }

    @Override
    public void u(String name, String innerWord, DictionaryEntry dic) {
        BottomSheetDictionaryExtraData.showData(activity, name, innerWord, dic, activity.tts);
    }

    @Override
    public void r(String word, String innerWord, boolean isEntry) {
        if (isEntry) {
            // Entries are opened only if the lookup finds them; a null result does nothing.
            DictionaryEntry ew = jN.s(activity, activity.currentWord.getDictionary(), word);
            if (ew != null)
                BottomSheetDictionaryEntry.Companion.a(activity, ew, activity.tts);
        } else
            activity.showInnerWord(word, innerWord);
    }
}
