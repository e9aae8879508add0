package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.D0;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.I;
import ir.tapsell.plus.Ns;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.d8;

import java.util.HashMap;

/**
 * Mode 0 handles a newly created category from the edit screen; any other mode moves a listed card
 * to a chosen category.
 */
public final class CardActionCallback implements I {
    public final int mode;
    public final Object data;

    public CardActionCallback(int i, Object obj) {
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final void z(Object result) {
        Object data = this.data;
        switch (this.mode) {
            case 0:
                Integer newCategoryId = (Integer) result;
                D0 clickSource = (D0) data;
                // The category list is reloaded from storage so the new category appears, then the
                // card is assigned to it and its label refreshed.
                clickSource.b.addedCards++;
                // static read kept for its class-initialisation side effect
                HashMap unusedMap = Ns.a;
                ActivityEditCard activityEditCard = clickSource.b;
                activityEditCard.categoryList = Dz.p(activityEditCard, false, false);
                activityEditCard.categoryAdapter.clear();
                activityEditCard.categoryAdapter.addAll(activityEditCard.categoryList);
                activityEditCard.leitnerRecord.categoryId = newCategoryId;
                activityEditCard.fillCategoryTextView();
                return;
            default:
                Category category = (Category) result;
                // static read kept for its class-initialisation side effect
                HashMap unusedCategoryMap = Ns.a;
                d8 request = (d8) data;
                Activity activity = request.c.activity;
                LeitnerRecord card = request.a;
                Oq.p(category, "category");
                SQLiteDatabase database = Dz.y(activity);
                ContentValues contentValues = new ContentValues();
                int categoryId = category.id;
                contentValues.put("catid", Integer.valueOf(categoryId));
                // Both tables are updated by sequenceId so the card's category stays the same in
                // each; the in-memory card is changed only after the writes.
                database.update("tblleitner", contentValues, "sequenceId=?", new String[]{String.valueOf(card.sequenceId)});
                database.update("tblbase", contentValues, "sequenceId=?", new String[]{String.valueOf(card.sequenceId)});
                database.close();
                card.categoryId = categoryId;
                CardListAdapter cardListAdapter = request.c;
                CardListOptions cardListOptions = cardListAdapter.options;
                // In list mode 2 the moved card no longer belongs in the shown list, so its row is
                // removed; in other modes it stays.
                if (cardListOptions != null && cardListOptions.mode == 2) {
                    cardListAdapter.remove(request.b);
                    return;
                }
                return;
        }
    }
}
