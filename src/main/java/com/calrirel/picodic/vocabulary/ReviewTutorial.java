/*
 * Runs the first-run tutorial for FragmentVocabularyEntries. It queues three tooltips, on the
 * free-review button, on the first row's card and on that row's btnLeitner, then shows them in
 * order with drainQueue and sets the builder's connector. It needs row 0 to exist, which is why
 * the fragment posts it 500 ms later and only when data is present. Any throwable is printed and
 * logged under "FVE-first" rather than thrown.
 */
package com.calrirel.picodic.vocabulary;

import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.TaggedHolder;
import ir.tapsell.plus.TooltipFactory;
import ir.tapsell.plus.TutorialBuilder;
import ir.tapsell.plus.ErrorLogger;

public final class ReviewTutorial implements Runnable {
    public final FragmentVocabularyEntries fragment;

    public ReviewTutorial(FragmentVocabularyEntries fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentVocabularyEntries fragment = this.fragment;
        try {
            TutorialBuilder builder = new TutorialBuilder();
            builder.enqueue(TooltipFactory.createArrowTooltip(fragment.getActivity(), fragment.btnFreeReview,
                    "مرور", "با زدن این دکمه می توانید واژه ها را بصورت اسلاید مرور کنید"));

            // getViewByPosition looks up the card view inside row 0; the next tooltip uses the
            // same row's btnLeitner.
            View txtView = fragment.entriesAdapter.getViewByPosition(0, R.id.cardv);
            builder.enqueue(TooltipFactory.createArrowTooltip(fragment.getActivity(), txtView,
                    "حدف واژه", "با فشردن و نگه داشتن کارت می توانید واژه را انتخاب و بعد از لیست حذف کنید"));

            View btnLeitner = fragment.entriesAdapter.getViewByPosition(0, R.id.btnLeitner);
            builder.enqueue(TooltipFactory.createTooltip(fragment.getActivity(), btnLeitner,
                    "لایتنر", "با زدن این دکمه می توانید واژه را به لایتنر اضافه/حذف کنید"));

            builder.drainQueue();
            builder.connector = new TaggedHolder(16, this);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("FVE-first", e);
        }
    }
}
