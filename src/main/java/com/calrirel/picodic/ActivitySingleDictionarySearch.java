package com.calrirel.picodic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.EntryItem;

/**
 * Searches the words of one dictionary (extra "dicid"), opened from its menu on the dictionaries
 * screen; a found word opens its meaning, as on the search tab.
 */
public class ActivitySingleDictionarySearch extends BaseActivity {
    public EditText txtSearch;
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
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString().trim();
                List<MultiItemEntity> found = new ArrayList<>();
                if (!word.isEmpty()) {
                    for (Object entry : DictionaryEntryLoader.lookupWords(ActivitySingleDictionarySearch.this, dic, word, 50)) {
                        found.add(new EntryItem((DictionaryEntry) entry));
                    }
                }
                adapter.replaceData(found);
            }
        });
    }
}
