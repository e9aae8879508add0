/*
 * Handles the result of a category choice in one of two ways, chosen by the mode given at
 * construction. In mode 0 the data is an ActivityEditCard and the result is a new category id. The
 * card counter goes up, the category list is reloaded from the database into the picker adapter,
 * and the card being edited takes that id. In any other mode the data is a LeitnerMenuListener and
 * the result is a Category. The card's catid is written to tblleitner and tblbase, the in-memory
 * record is updated, and the list row may be removed.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.CategoryListener;
import ir.tapsell.plus.LeitnerCache;
import kotlin.jvm.internal.Intrinsics;
import ir.tapsell.plus.LeitnerMenuListener;

import java.util.HashMap;

public final class CardActionCallback implements CategoryListener {
    /**
     * Selects the branch in onResult: 0 for the edit-card screen, any other value for the
     * card-list menu. It also fixes how data and result are cast, so a mismatched pair fails with
     * ClassCastException.
     */
    public final int mode;
    public final Object data;

    public CardActionCallback(int i, Object obj) {
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final void onResult(Object result) {
        Object data = this.data;
        switch (this.mode) {
            case 0:
                Integer newCategoryId = (Integer) result;
                ActivityEditCard activityEditCard = (ActivityEditCard) data;
                activityEditCard.addedCards++;
                // static read kept for its class-initialisation side effect
                HashMap unusedMap = LeitnerCache.cache;
                // Reloads the whole list so the new category shows in the picker. Calling clear
                // before addAll replaces the adapter contents instead of adding the old entries a
                // second time.
                activityEditCard.categoryList = AppDbUtils.getCategories(activityEditCard, false, false);
                activityEditCard.categoryAdapter.clear();
                activityEditCard.categoryAdapter.addAll(activityEditCard.categoryList);
                activityEditCard.leitnerRecord.categoryId = newCategoryId;
                activityEditCard.fillCategoryTextView();
                return;
            default:
                Category category = (Category) result;
                // static read kept for its class-initialisation side effect
                HashMap unusedCategoryMap = LeitnerCache.cache;
                LeitnerMenuListener request = (LeitnerMenuListener) data;
                Activity activity = request.adapter.activity;
                LeitnerRecord card = request.record;
                Intrinsics.checkNotNullParameter(category, "category");
                SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);
                ContentValues contentValues = new ContentValues();
                int categoryId = category.id;
                contentValues.put("catid", Integer.valueOf(categoryId));
                // Both updates match on sequenceId rather than the row id, so every row sharing
                // the card's sequence id in either table moves to the new category.
                database.update("tblleitner", contentValues, "sequenceId=?", new String[]{String.valueOf(card.sequenceId)});
                database.update("tblbase", contentValues, "sequenceId=?", new String[]{String.valueOf(card.sequenceId)});
                database.close();
                card.categoryId = categoryId;
                CardListAdapter cardListAdapter = request.adapter;
                CardListOptions cardListOptions = cardListAdapter.options;
                // With options mode 2 the changed card is dropped from the visible list at its
                // position. Null options or any other mode leave the row in place.
                if (cardListOptions != null && cardListOptions.mode == 2) {
                    cardListAdapter.remove(request.position);
                    return;
                }
                return;
        }
    }
}
