/*
 * Forwards taps on the phrase category list to the fragment, passing the tapped item, view and
 * position to showDetail.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.phrasebook.Category;
import com.calrirel.picodic.phrasebook.FragmentPhraseCategory;

public final class PhraseCategoryClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentPhraseCategory fragment;

    public PhraseCategoryClickListener(FragmentPhraseCategory fragmentPhraseCategory) {
        this.fragment = fragmentPhraseCategory;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter's items must be Category objects, otherwise this cast throws
        // ClassCastException.
        Category category = (Category) baseQuickAdapter.getItem(position);
        fragment.showDetail(category, view, position);
    }
}
