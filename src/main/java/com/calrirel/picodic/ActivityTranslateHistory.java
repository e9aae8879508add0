/*
 * Reads every saved translation from the translatehistory table, newest first, and hands the list
 * to TranslateHistoryAdapter, which handles the rows' taps and deletion. A fragment opens this
 * screen through showForResult, so whatever the screen returns goes back to that fragment.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.translate.TranslateHistoryItem;

import ir.tapsell.plus.OcrHost;
import ir.tapsell.plus.UserDbHelper;

import java.util.ArrayList;

/**
 * All translations made so far, newest first. A tap returns the row to the translate tab (extra
 * "record", RESULT_OK); a long press selects rows to delete (TranslateHistoryAdapter).
 */
public class ActivityTranslateHistory extends BaseActivity {
    /**
     * The request code the calling fragment checks in its onActivityResult to recognise this
     * screen's result.
     */
    public static final int RequestCode_History = 1250;
    TranslateHistoryAdapter adapter;

    public static void showForResult(Fragment fragment) {
        // Started from the fragment rather than from its activity, so the result is delivered to
        // the fragment.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ActivityTranslateHistory.class), RequestCode_History);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_history);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_translate_history);
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The whole history is read synchronously while the screen is created, before the list is
        // shown.
        adapter = new TranslateHistoryAdapter(this, this, loadHistory());
        rvHistory.setAdapter(adapter);
    }

    /** Every row of the translatehistory table, newest first. */
    final ArrayList<TranslateHistoryItem> loadHistory() {
        ArrayList<TranslateHistoryItem> items = new ArrayList<>();
        SQLiteOpenHelper helper = new UserDbHelper(this, 3);
        // OcrHost.historyColumns chooses the columns and OcrHost.readHistoryItem reads them back,
        // so the two must stay in step.
        Cursor cursor = helper.getReadableDatabase().query("translatehistory", OcrHost.historyColumns, null, null, null, null, "created DESC");
        while (cursor.moveToNext()) {
            TranslateHistoryItem item = new TranslateHistoryItem();
            OcrHost.readHistoryItem(cursor, item);
            items.add(item);
        }
        cursor.close();
        helper.close();
        return items;
    }
}
