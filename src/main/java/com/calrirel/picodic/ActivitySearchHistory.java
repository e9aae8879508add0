package com.calrirel.picodic;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calrirel.BaseActivity;

/**
 * Screen for the words searched so far, opened from the home tab's search-history card.
 */
public class ActivitySearchHistory extends BaseActivity {
    // The list order; SearchHistoryAdapter shows the hit counts for sort types 3 and 4.
    public int sortType;

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), ActivitySearchHistory.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_search_history);
    }

    public int getColorC(int color) {
        return ContextCompat.getColor(this, color);
    }

    /**
     * Opens the meaning screen of a word chosen from the history.
     */
    public void showWord(DictionaryEntry entry) {
        ActivityWordMean.show(this, entry);
    }
}
