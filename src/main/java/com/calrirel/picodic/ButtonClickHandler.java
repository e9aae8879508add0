/*
 * Routes a button click to one of three behaviours, chosen by the action code given at
 * construction, and casts the stored activity to the screen that code belongs to. Code 0 resets
 * the single-dictionary search. Code 1 builds a database file path from the test screen's input.
 * Any other code hides the text-to-speech keyboard and then expands a language picker after a
 * delay.
 */
package com.calrirel.picodic;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.StoragePaths;

import java.io.File;

public final class ButtonClickHandler implements View.OnClickListener {

    public final int action;
    @NonNull
    public final AppCompatActivity activity;

    @Override
    public final void onClick(@NonNull View v) {

        // Java matches cases by value, not by position, so the default branch written before case
        // 1 still runs only for codes other than 0 and 1.
        switch (this.action) {

            case 0:
                ActivitySingleDictionarySearch activitySingleDictionarySearch = (ActivitySingleDictionarySearch) this.activity;
                // The search is cancelled, the field is emptied and then the keyboard is shown, in
                // that order.
                activitySingleDictionarySearch.searchWrapper.cancelSearch();
                activitySingleDictionarySearch.txtSearch.setText("");
                Preconditions2.showKeyboard(activitySingleDictionarySearch, activitySingleDictionarySearch.txtSearch);
                return;

            default:
                ActivityText2Speech activityText2Speech = (ActivityText2Speech) this.activity;
                Preconditions2.hideKeyboard(activityText2Speech, activityText2Speech.txtInput);
                // `new Handler()` binds to the looper of the thread running onClick. The picker
                // runnable runs 300 ms after the keyboard is told to hide, and it gets this
                // handler to reach the activity.
                new Handler().postDelayed(new ExpandLanguagePickerRunnable(this), 300);
                return;

            case 1:
                ActivityTest activityTest = (ActivityTest) this.activity;
                // The directory string is joined as returned, with no separator added. For
                // example, a directory "/d/db/" and the typed name "words" give "/d/db/words.ssd".
                String str = StoragePaths.storageHelper.getDbDir(activityTest) + activityTest.txtFile.getText().toString() + ".ssd";
                new File(str).length();
                StoragePaths.storageHelper.getDbDir(activityTest);
                return;
        }
    }

    public ButtonClickHandler(@NonNull AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
