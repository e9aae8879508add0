package com.calrirel.picodic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;

import ir.tapsell.plus.DictionaryDao;

/**
 * Searches the words of one dictionary (extra "dicid"), opened from its menu on the dictionaries
 * screen; a found word opens its meaning, as on the search tab.
 */
public class ActivitySingleDictionarySearch extends BaseActivity {
    public EditText txtSearch;
    /** Shown while the box holds text; empties it (ButtonClickHandler kind 0). */
    public View btnClear;
    /** Searches the dictionary as the text changes (SearchTextWatcher). */
    public SearchTextWatcher searchWrapper;
    SearchWordClickAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_dictionary_search);
        setToolbar(R.id.toolbar);
        Dictionary dic = DictionaryDao.getById(this, getIntent().getIntExtra("dicid", -1));
        if (dic == null) {
            finish();
            return;
        }
        setTitle(dic.getCaption());
        adapter = new SearchWordClickAdapter(this);
        RecyclerView results = findViewById(R.id.rvSearchResults);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        txtSearch = findViewById(R.id.txtword);
        btnClear = findViewById(R.id.btnClear);
        btnClear.setVisibility(View.INVISIBLE);
        btnClear.setOnClickListener(new ButtonClickHandler(this, 0));
        txtSearch.setOnEditorActionListener(new EditorActionHandler(this, 0));
        searchWrapper = new SearchTextWatcher(this, this, adapter, txtSearch, dic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher's timer thread ends with the screen, as on the search tab.
        if (searchWrapper != null) {
            searchWrapper.timer.cancel();
        }
    }
}
