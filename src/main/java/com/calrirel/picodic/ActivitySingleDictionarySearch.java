package com.calrirel.picodic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ServiceInitializer;

/**
 * Searches the words of one dictionary (extra "dicid"), opened from its menu on the dictionaries
 * screen; a found word opens its meaning, as on the search tab.
 */
public class ActivitySingleDictionarySearch extends BaseActivity {
    BaseQuickAdapter<DictionaryEntry, BaseViewHolder> adapter;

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
        adapter = new BaseQuickAdapter<DictionaryEntry, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DictionaryEntry entry) {
                helper.setText(android.R.id.text1, entry.trimPrefix);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            DictionaryEntry entry = adapter.getItem(position);
            ServiceInitializer.saveWordHistory(this, entry);
            ActivityWordMean.show(this, entry);
        });
        RecyclerView results = findViewById(R.id.rvSearchResults);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        EditText txtword = findViewById(R.id.txtword);
        txtword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void afterTextChanged(Editable s) {
                String word = s.toString().trim();
                adapter.replaceData(word.isEmpty() ? new ArrayList<>() : DictionaryEntryLoader.lookupWords(ActivitySingleDictionarySearch.this, dic, word, 50));
            }
        });
    }
}
