/*
 * Scrolls the word-meaning screen to the section whose tab was chosen. For two dictionary ids the
 * tab tag is an anchor name, and the web view scrolls to it through a script call. Otherwise the
 * tag is an integer section code, and the native scroll view scrolls to the matching card.
 * Reselecting a tab repeats the same scroll.
 */
package com.calrirel.picodic;

import com.google.android.material.tabs.TabLayout;

import ir.tapsell.plus.ErrorLogger;

import java.util.Calendar;

public final class ScrollToSectionListener
        implements TabLayout.OnTabSelectedListener {
    public final ActivityWordMean activity;

    public ScrollToSectionListener(ActivityWordMean activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab reason) {
        Object tag = reason.getTag();
        // Tabs without a tag do nothing.
        if (tag == null)
            return;
        // These dictionaries are shown in the web view and scroll by anchor.
        if (activity.currentWord.dictionaryId == 128 || activity.currentWord.dictionaryId == 153) {
            // The '#' is stripped, so a tag '#examples' becomes the call scrollAnchor("examples").
            final String id = tag.toString().replace("#", "");
            Calendar calendar = Calendar.getInstance();
            // The time of this tab-driven scroll is recorded. WordMeanListener.onScrollEvent then
            // ignores a scroll report arriving within one second, so the page's own scrolling does
            // not reselect a tab.
            activity.clickTabTime = calendar.getTimeInMillis();
            String url = "javascript:scrollAnchor(\"" + id + "\");";
            activity.webView.loadUrl(url);
            return;
        }
        // Here the tag must be an Integer, or the cast throws. Code 0 is the translation card, 1
        // examples, 2 synonyms, 3 cognates and 4 pictures; any other code does nothing.
        switch ((int) tag) {
            default:
                return;
            case 3:
                try {
                    // Each target is the card's top minus a 12dp margin. For example, a card at
                    // y=900 with 12dp = 36px at 3x density scrolls to 864. A failure is only
                    // printed.
                    activity.scrollView.smoothScrollTo(0, activity.cardCognatewords.getTop() - ErrorLogger.dpToPx(12.0F));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 4:
                try {
                    activity.scrollView.smoothScrollTo(0, activity.cardPictures.getTop() - ErrorLogger.dpToPx(12.0F));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 0:
                try {
                    activity.scrollView.smoothScrollTo(0, activity.cardTranslate.getTop() - ErrorLogger.dpToPx(12.0F));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 1:
                try {
                    activity.scrollView.smoothScrollTo(0, activity.cardExamples.getTop() - ErrorLogger.dpToPx(12.0F));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 2:
                try {
                    activity.scrollView.smoothScrollTo(0, activity.cardSynonyms.getTop() - ErrorLogger.dpToPx(12.0F));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A repeated tap on the same tab scrolls back to its section.
        onTabSelected(tab);
    }
}
