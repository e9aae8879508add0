/*
 * Query callback for the single-dictionary search. It shows the clear button only while the query
 * has text. The superclass is built with the host activity, adapter and edit text and handles the
 * rest of the query flow.
 */
package com.calrirel.picodic;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.calrirel.picodic.adapter.SearchWordAdapterBase;

import ir.tapsell.plus.ConnectionCallbacks;

public final class SearchTextWatcher extends ConnectionCallbacks {

    @NonNull
    public final ActivitySingleDictionarySearch activity;

    public SearchTextWatcher(@NonNull ActivitySingleDictionarySearch activity, @NonNull ActivitySingleDictionarySearch hostActivity, @NonNull SearchWordAdapterBase adapter, @NonNull EditText editText, @NonNull Dictionary dictionary) {
        super(hostActivity, adapter, editText);
        this.activity = activity;
        // `dictionary` is not declared in this class, so it is a field inherited from
        // ConnectionCallbacks.
        this.dictionary = dictionary;
    }

    @Override
    public final void onQueryText(@NonNull String input) {
        // TextUtils.isEmpty treats both null and "" as empty. INVISIBLE, unlike GONE, keeps the
        // button's space in the layout.
        if (TextUtils.isEmpty(input)) {
            this.activity.btnClear.setVisibility(View.INVISIBLE);
        } else {
            this.activity.btnClear.setVisibility(View.VISIBLE);
        }
    }
}
