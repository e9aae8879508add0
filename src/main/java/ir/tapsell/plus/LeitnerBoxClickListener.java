/*
 * Handles a tap on a Leitner box, where the result is a 1-based box number. An empty box shows a
 * toast. Otherwise it opens that box's card list for review with the fragment's request code and
 * plays a slide_from_bottom transition.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.v2.FragmentLeitner;

public final class LeitnerBoxClickListener implements CategoryListener {

    public final FragmentLeitner fragment;

    public LeitnerBoxClickListener(FragmentLeitner fragmentLeitner) {
        this.fragment = fragmentLeitner;
    }

    @Override // ir.tapsell.plus.CategoryListener
    public final void onResult(Object obj) {
        final FragmentLeitner fragmentLeitner = this.fragment;
        Integer num = (Integer) obj;
        // Box number 1 reads boxList index 0; a number outside 1..size throws, and a count of zero
        // or below counts as empty.
        if (((BoxStatistics) fragmentLeitner.boxList.get(num.intValue() - 1)).count < 1) {
            ToastUtil.showToast(fragmentLeitner.getActivity(), fragmentLeitner.getString(R.string.leitner_box_empty), 0);
            return;
        }
        ActivityCardList.showBoxCardList(fragmentLeitner, num, fragmentLeitner.Request_LeitnerReview);
        fragmentLeitner.getActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
    }
}
