package com.calrirel.picodic;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.WordHistoryItem;

import java.util.ArrayList;

/**
 * Screen for the words searched so far (the wordhistory rows that the search saves through
 * ServiceInitializer.saveWordHistory), opened from the home tab's search-history card. The list
 * loads in pages of 50 as the user scrolls, in the order picked from the sort menu; a tap opens the
 * word's meaning, a long press selects rows to delete, and the menu can clear the whole history.
 */
public class ActivitySearchHistory extends BaseActivity {
    static final String PREF_SORT = "pref_search_history_sort";

    // The list order: 0 newest, 1 oldest, 2 alphabetical, 3 most looked up, 4 least looked up;
    // SearchHistoryAdapter shows the hit counts for sort types 3 and 4.
    public int sortType;
    public SearchHistoryAdapter historyAdapter;
    public int offset = 0;
    public int limit = 50;
    public int totalRecords = 0;
    RecyclerView rvHistory;
    boolean tutorialStarted;

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), ActivitySearchHistory.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_search_history);
        sortType = AppDbUtils.getPrefInt(this, 0, PREF_SORT);

        rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this, this);
        historyAdapter.bindToRecyclerView(rvHistory);
        historyAdapter.setEmptyView(R.layout.view_empty_list, rvHistory);
        reload();
        historyAdapter.setOnLoadMoreListener(new HistoryLoadMoreListener(this), rvHistory);
    }

    /** Reads the history again from its first page, in the current sort order. */
    final void reload() {
        offset = 0;
        totalRecords = ServiceInitializer.getWordHistoryCount(this);
        // replaceData (not setNewData) also resets the full list that the search filter reads.
        historyAdapter.replaceData(getHistoryList());
    }

    final String getOrderBy() {
        switch (sortType) {
            case 1:
                return "timestamp ASC";
            case 2:
                return "word COLLATE NOCASE ASC";
            case 3:
                return "counter DESC, timestamp DESC";
            case 4:
                return "counter ASC, timestamp DESC";
            default:
                return "timestamp DESC";
        }
    }

    /**
     * Fetches the next page of the history and moves offset past it. A row whose dictionary is
     * gone keeps a null entry (the adapter shows it as deleted); online words get an entry made
     * from the saved word and url, as the search saved them.
     */
    public final ArrayList<WordHistoryItem> getHistoryList() {
        int take = Math.max(0, Math.min(totalRecords - offset, limit));
        ArrayList<WordHistoryItem> items = new ArrayList<>();
        SQLiteOpenHelper helper = new DatabaseHelper(this, 0);
        Cursor cursor = helper.getReadableDatabase().query("wordhistory",
                new String[]{"timestamp", "url", "wordid", "wordtype", "word", "counter"},
                null, null, null, null, getOrderBy(), offset + "," + take);
        while (cursor.moveToNext()) {
            WordHistoryItem item = new WordHistoryItem();
            item.timestamp = cursor.getLong(0);
            String url = cursor.getString(1);
            item.wordId = cursor.getInt(2);
            item.dictionaryId = cursor.getInt(3);
            item.word = cursor.getString(4);
            item.counter = cursor.getInt(5);
            Dictionary dictionary = DictionaryDao.getById(this, item.dictionaryId);
            if (dictionary != null && !dictionary.isOnline()) {
                item.entry = DictionaryEntryLoader.loadEntry(this, item.wordId, item.dictionaryId, false);
            } else if (dictionary != null) {
                DictionaryEntry entry = new DictionaryEntry();
                entry.trimPrefix = item.word;
                entry.extra = url;
                entry.dictionaryId = item.dictionaryId;
                entry.entryId = item.wordId;
                item.entry = entry;
            }
            // Picture dictionaries keep the database path of the entry in extra.
            if (item.entry != null) {
                item.filePath = item.entry.extra;
            }
            items.add(item);
        }
        cursor.close();
        helper.close();
        offset += take;
        return items;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_history, menu);
        prepareSearchView(menu, R.id.action_search, new SearchQueryListener(this));
        boolean created = super.onCreateOptionsMenu(menu);
        // The tutorial points at the first card and at the menu's views, so it starts once both
        // are laid out, and only the first time the screen has something to show.
        if (!tutorialStarted && totalRecords > 0 && AppDbUtils.isFirstActivity(this, ActivitySearchHistory.class, 0)) {
            tutorialStarted = true;
            historyAdapter.setEnableItemClick(false);
            rvHistory.postDelayed(new SearchHistoryTutorialRunner(this), 500);
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear) {
            DialogBuilder dialog = new DialogBuilder(this, getString(R.string.title_activity_search_history), getString(R.string.delete_all_history));
            dialog.setYesButton(new HistoryClearListener(0, this));
            dialog.setNoButton(null);
            dialog.show();
            return true;
        }
        int sort = id == R.id.sort_newest ? 0 : id == R.id.sort_oldest ? 1 : id == R.id.sort_alpha ? 2
                : id == R.id.sort_most ? 3 : id == R.id.sort_least ? 4 : -1;
        if (sort >= 0) {
            item.setChecked(true);
            sortType = sort;
            AppDbUtils.putPrefInt(this, sort, PREF_SORT);
            reload();
            rvHistory.scrollToPosition(0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem checked = menu.findItem(new int[]{R.id.sort_newest, R.id.sort_oldest, R.id.sort_alpha, R.id.sort_most, R.id.sort_least}[Math.min(Math.max(sortType, 0), 4)]);
        if (checked != null) {
            checked.setChecked(true);
        }
        return super.onPrepareOptionsMenu(menu);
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
