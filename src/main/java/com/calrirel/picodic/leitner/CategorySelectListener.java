/*
 * Applies a tap in the category picker to the card being edited. The chosen category's id is put
 * on the record and on the category view's tag, and it is saved as a preference.
 */
package com.calrirel.picodic.leitner;

import android.view.View;
import android.widget.AdapterView;

import ir.tapsell.plus.AppDbUtils;

public final class CategorySelectListener implements AdapterView.OnItemClickListener {
    public final ActivityEditCard editCard;

    public CategorySelectListener(ActivityEditCard activityEditCard) {
        this.editCard = activityEditCard;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ActivityEditCard activityEditCard = this.editCard;
        int categoryId = activityEditCard.categoryAdapter.getItem(position).id;
        activityEditCard.leitnerRecord.categoryId = categoryId;
        // SaveClickListener reads this tag to give the next new card the same category.
        activityEditCard.cmbCategory.setTag(Integer.valueOf(categoryId));
        AppDbUtils.putPrefInt(activityEditCard, categoryId, "Language_RawCard_CatId");
    }
}
