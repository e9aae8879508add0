/*
 * Opens the card list for the tapped category from a Leitner screen's category adapter. It passes
 * the fragment's review request code so the result returns to that fragment, then plays a
 * slide-from-bottom transition.
 */
package com.calrirel.picodic.v2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.leitner.entity.Category;

public final class CategoryClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentLeitner fragment;

    public CategoryClickListener(FragmentLeitner fragmentLeitner) {
        this.fragment = fragmentLeitner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FragmentLeitner fragmentLeitner = this.fragment;
        ActivityCardList.showCategoryCardList(fragmentLeitner, (Category) fragmentLeitner.categoryAdapter.getItem(i), fragmentLeitner.Request_LeitnerReview);
        // Must follow the launch, since overridePendingTransition applies to the activity start
        // just made.
        fragmentLeitner.getActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
    }
}
