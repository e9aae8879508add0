package com.calrirel.picodic.vocabulary;

import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.CP;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.YG;
import ir.tapsell.plus.iS;

/**
 * Runs the first-time tutorial for the entries screen, pointing at the free review button and the
 * first row.
 */
public final class ReviewTutorial implements Runnable {
    public final FragmentVocabularyEntries fragment;

    public ReviewTutorial(FragmentVocabularyEntries fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentVocabularyEntries fragment = this.fragment;
        try {
            iS builder = new iS();
            builder.a(YG.c(fragment.getActivity(), fragment.btnFreeReview,
                    "مرور", "با زدن این دکمه می توانید واژه ها را بصورت اسلاید مرور کنید"));

            // Row 0 views can be null if not yet laid out; any failure is caught below and logged
            // instead of crashing.
            View txtView = fragment.entriesAdapter.getViewByPosition(0, R.id.cardv);
            builder.a(YG.c(fragment.getActivity(), txtView,
                    "حدف واژه", "با فشردن و نگه داشتن کارت می توانید واژه را انتخاب و بعد از لیست حذف کنید"));

            View btnLeitner = fragment.entriesAdapter.getViewByPosition(0, R.id.btnLeitner);
            builder.a(YG.a(fragment.getActivity(), btnLeitner,
                    "لایتنر", "با زدن این دکمه می توانید واژه را به لایتنر اضافه/حذف کنید"));

            builder.d();
            // Set after the sequence starts.
            builder.d = new CP(16, this);
        } catch (Throwable e) {
            e.printStackTrace();
            Dc.s("FVE-first", e);
        }
    }
}
