/*
 * Runnable that builds the chapter screen's tutorial. Four tooltips are queued in order: the
 * add-all-to-Leitner button, settings, search, and an arrow tooltip on the quiz and games list.
 * drainQueue is then called, and a SequenceCompleteListener wrapping this runnable is attached as
 * the builder's connector. Any failure along the way is printed and reported instead of escaping
 * run.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentManageChapter;
import com.calrirel.picodic.flashcard.SequenceCompleteListener;

public final class TutorialTipRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final FragmentManageChapter fragment;
    public final View anchorView;

    public TutorialTipRunnable(FragmentManageChapter managedLetterFragment, View view, RecyclerView recyclerView) {
        this.fragment = managedLetterFragment;
        this.anchorView = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {

           FragmentManageChapter managedLetterFragment = this.fragment;
        // getActivity and getView can return null if the fragment is detached when this runs. The
        // catch below turns the resulting exception into a report instead of a crash.
        try {

            TutorialBuilder tutorialBuilder = new TutorialBuilder();
            tutorialBuilder
                    .enqueue(TooltipFactory.createTooltip(managedLetterFragment.getActivity(),
                            anchorView,
                            "لایتنر",
                            "با زدن این دکمه می توانید تمام واژه های درس را به لایتنر اضافه کنید"));
            // The settings and search anchors are looked up by id in the fragment's root view, so
            // that view must already be inflated.
            tutorialBuilder
                    .enqueue(TooltipFactory.createTooltip(managedLetterFragment.getActivity(),
                            managedLetterFragment.getView().findViewById(R.id.btnSetting),
                            "تنظیمات",
                            "در این قسمت می توانید تنظیمات مربوط به کتاب،بازنشانی اطلاعات و دیکشنری فعال در کتاب ها را انجام دهید"));
            tutorialBuilder
                    .enqueue(TooltipFactory.createTooltip(managedLetterFragment.getActivity(),
                            managedLetterFragment.getView().findViewById(R.id.btnSearch),
                            "جستجو",
                            "در این قسمت شما می توانید لیست واژه های این درس را مشاهده کرده و بین آنها جستجو انجام دهید"));
            // The last step points at the whole RecyclerView, not a single button, and uses the
            // arrow variant of the tooltip.
            tutorialBuilder
                    .enqueue(TooltipFactory.createArrowTooltip(managedLetterFragment.getActivity(),
                            recyclerView,
                            "آزمون و سرگرمی",
                            "در این بخش آزمون های مختلفی جهت یادگیری(شنیداری،نوشتاری،خواندن و شنیدن) و سرگرمی برای شما ایجاد شده است"));
            tutorialBuilder.drainQueue();


            // The connector is assigned only after drainQueue has been called on the queued
            // tooltips.
            tutorialBuilder.connector = new SequenceCompleteListener(this);
        } catch (Throwable th) {
            // Catching Throwable keeps any tutorial error off the thread that ran this. The error
            // is logged and sent to ErrorLogger under the tag FMC-first.
            th.printStackTrace();
            ErrorLogger.report("FMC-first", th);

        }
    }
}
