/*
 * Runnable that shows a three-step tooltip tour on the vocabulary list screen. The steps point at
 * the add button, then the first list card, then that card's menu button.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;

public final class VocabularyTutorial implements Runnable {

    public final FragmentVocabularyList fragment;

    public VocabularyTutorial(FragmentVocabularyList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentVocabularyList fragment = this.fragment;
        // The add button is made unclickable for the tour. Here it is made clickable again only on
        // failure.
        fragment.btnAdd.setClickable(false);

        try {
            TutorialBuilder builder = new TutorialBuilder();
            builder.enqueue(TooltipFactory.createTooltip(fragment.getActivity(), fragment.btnAdd, "ایجاد لیست", "از طریق این دکمه می توانید یک لیست جدید به دفتر واژگان اضافه کنید"));
            // The second and third steps point at views of the adapter's item at position 0.
            builder.enqueue(TooltipFactory.createArrowTooltip(fragment.getActivity(), fragment.adapter.getViewByPosition(0, R.id.cardv), "حذف واژه", "با فشردن و نگه داشتن کارت می توانید لیست را انتخاب و بعد از دفتر واژگان حذف کنید"));
            builder.enqueue(TooltipFactory.createTooltip(fragment.getActivity(), fragment.adapter.getViewByPosition(0, R.id.btnMenu), "", "از طریق این منو می توانید عنوان لیست را ویرایش کنید،همه واژه های لیست را به لایتنر اضافه کنید و می توانید لیست واژه ها را در یک فایل ذخیره کنید"));
            builder.drainQueue();
            // The connector is assigned after drainQueue has been called.
            builder.connector = new ActionListener(15, this);
        } catch (Throwable e) {
            // Any failure is printed, logged under FVL-first, and the add button is made clickable
            // again.
            e.printStackTrace();
            ErrorLogger.logException("FVL-first", e);
            fragment.btnAdd.setClickable(true);
        }

    }
}
