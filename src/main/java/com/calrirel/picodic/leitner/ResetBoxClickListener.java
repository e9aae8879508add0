/*
 * Sends a Leitner card back to box 1 when the dialog button is pressed. It computes the next
 * review date for box 1 from the current time and writes BoxNumber and NextLearnDate to the card's
 * tblleitner row by id. The same values are then set on the in-memory record, and its remaining
 * time is cleared. Finally the list either removes the card or redraws its row, depending on the
 * list mode.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.LeitnerCache;
import ir.tapsell.plus.LeitnerMenuListener;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;

public final class ResetBoxClickListener implements DialogInterface.OnClickListener {
    public final LeitnerMenuListener request;

    public ResetBoxClickListener(LeitnerMenuListener request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // static read kept for its class-initialisation side effect
        HashMap unusedMap = LeitnerCache.cache;
        LeitnerMenuListener request = this.request;
        Activity activity = request.adapter.activity;
        LeitnerRecord leitnerRecord = request.record;
        SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);
        ContentValues contentValues = new ContentValues();
        // The calendar starts at the current time and is passed to getNextReviewDate for box 1.
        // The same instance then supplies both the stored text and the record's Date.
        Calendar instance = Calendar.getInstance();
        LeitnerUtils.getNextReviewDate(activity, 1, instance);
        contentValues.put("BoxNumber", (Integer) 1);
        // Stored in the table as text formatted with TimeUtil.timestampFormat, while the in-memory
        // record keeps the Date object.
        contentValues.put("NextLearnDate", TimeUtil.timestampFormat.format(instance.getTime()));
        database.update("tblleitner", contentValues, "id=?", new String[]{String.valueOf(leitnerRecord.id)});
        database.close();
        leitnerRecord.boxNumber = 1;
        leitnerRecord.nextLearnDate = instance.getTime();
        // Cleared so that no value tied to the old review date is left on the record.
        leitnerRecord.remainingTime = null;
        CardListAdapter cardListAdapter = request.adapter;
        CardListOptions cardListOptions = cardListAdapter.options;
        int position = request.position;
        // Mode 1 removes the card from the list. Other modes redraw it, adding the header count to
        // the position because the adapter counts header rows among its item positions.
        if (cardListOptions != null && cardListOptions.mode == 1) {
            cardListAdapter.remove(position);
        } else {
            cardListAdapter.notifyItemChanged(cardListAdapter.getHeaderLayoutCount() + position);
        }
    }
}
