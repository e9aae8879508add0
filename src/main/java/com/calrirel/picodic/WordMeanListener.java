/*
 * Applies events from the dictionary content to the word-meaning screen. It shows or hides the
 * progress indicator through the UI thread and removes tabs for sections left hidden. It also
 * plays pronunciation files, keeps the selected tab in step with scrolling, and opens entries or
 * inner words in sheets.
 */
package com.calrirel.picodic;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.DictionaryCallback;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.Listener;

import java.util.Calendar;

public final class WordMeanListener
        implements DictionaryCallback, Listener {
    public final ActivityWordMean activity;

    public WordMeanListener(ActivityWordMean activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        // onReady hides the indicator (mode 0) and onClose shows it (mode 1). Both go through
        // runOnUiThread, which runs at once on the UI thread and posts otherwise.
        ProgressIndicatorRunnable runnable = new ProgressIndicatorRunnable(this, 0);
        activity.runOnUiThread(runnable);
    }

    @Override
    public void onClose() {
        ProgressIndicatorRunnable runnable = new ProgressIndicatorRunnable(this, 1);
        activity.runOnUiThread(runnable);
    }

    @Override
    public void onDone() {
        // Once loading is done, each tab whose card is not VISIBLE is removed, so the tab bar
        // lists only sections with content.
        if (activity.cardPictures.getVisibility() != View.VISIBLE)
            activity.tabLayout.removeTab(activity.getTabByTag(ActivityWordMean.Tag_Picture));
        if (activity.cardCognatewords.getVisibility() != View.VISIBLE)
            activity.tabLayout.removeTab(activity.getTabByTag(ActivityWordMean.Tag_Cognate));
        if (activity.cardSynonyms.getVisibility() != View.VISIBLE)
            activity.tabLayout.removeTab(activity.getTabByTag(ActivityWordMean.Tag_Synonym));

        // Unlike onReady, this touches the views directly, so onDone must be called on the UI
        // thread.
        activity.progress_indicator.hide();
    }

    @Override
    public void playSound(String path) {
        // The call both checks and plays; only a missing file is reported.
        if (!AppUtil.playSoundFile(activity, DictionaryDao.getById(activity, activity.currentWord.dictionaryId), path))
            activity.showSoundNotFoundAlert();
    }

    @Override
    public void onScrollEvent(String tag) {
        // A scroll report within 1000 ms of a tab tap comes from that tap's own scroll, so it is
        // dropped and the marker is reset to -1. For example, a tap at t=5000 and a report at 5400
        // (difference 400) is ignored, while one at 6200 selects its tab.
        if (activity.clickTabTime > 0) {
            Calendar calendar = Calendar.getInstance();
            long timeNow = calendar.getTimeInMillis();
            long dif = Math.abs(activity.clickTabTime - timeNow);
            if (dif < 1000) {
                activity.clickTabTime = -1;
                return;
            }
        }
        TabLayout.Tab tab = activity.getTabByTag(tag);
        // A tag with no matching tab is ignored.
        if (tab != null)
            activity.tabLayout.selectTab(tab, true);
    }

    @Override
    public void onEntryChosen(String name, String innerWord, DictionaryEntry dic) {
        BottomSheetDictionaryExtraData.showData(activity, name, innerWord, dic, activity.tts);
    }

    @Override
    public void showDefinition(String word, String innerWord, boolean isEntry) {
        if (isEntry) {
            // The entry is looked up in the current word's dictionary, and a word with no entry
            // does nothing.
            DictionaryEntry ew = DictionaryEntryLoader.findEntry(activity, activity.currentWord.getDictionary(), word);
            if (ew != null)
                BottomSheetDictionaryEntry.Companion.show(activity, ew, activity.tts);
        } else
            activity.showInnerWord(word, innerWord);
    }
}
