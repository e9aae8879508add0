/*
 * Search-as-you-type flow. Each text change reaches search, which trims and normalizes the query,
 * cancels any running task, posts IndexedRunnable mode 2 to the UI thread, and then posts
 * IndexedArgRunnable mode 28 with the query to a main-looper handler. An empty query stops after
 * the cancel and the UI post. The static helpers turn DictionaryEntry lists into adapter items: a
 * flat list when a dictionary is set, or caption groups when it is null. Both handlers are created
 * lazily and kept for reuse.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.adapter.SearchWordAdapterBase;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Base class for search-as-you-type. The constructor attaches a SearchTextWatcher to the field,
 * subclasses supply onQueryText, and the other hooks default to doing nothing.
 */
public abstract class ConnectionCallbacks {
    public final Context context;
    public final EditText searchField;
    public SearchWordAdapterBase adapter;
    /**
     * When null, buildSearchItems groups results under dictionary captions; when set, it returns a
     * flat list.
     */
    public Dictionary dictionary;
    public final Timer timer;
    public Handler handler;
    /**
     * The task currently in flight; cancelSearch cancels it and clears the reference.
     */
    public SearchTask searchTask;
    public Handler uiHandler;

    public ConnectionCallbacks(Context context,
                               SearchWordAdapterBase adapter,
                               EditText searchField) {
        // The watcher is attached only after the fields are assigned, so text events never reach a
        // half-built instance.
        SearchTextWatcher watcher = new SearchTextWatcher(this);

        this.context = context;
        this.adapter = adapter;
        this.timer = new Timer();

        this.searchField = searchField;
        searchField.addTextChangedListener(watcher);
    }

    public void onTextChanged(String searchQuery) {}

    public abstract void onQueryText(String searchQuery);

    public void onCancel() {
    }

    public void onSearchStart() {

    }

    public void showProgress() {

    }

    public void onResults(int resultCount) {

    }

    public void hideProgress() {

    }

    /**
     * onCancel runs even when no task exists; any exception is printed and swallowed, so callers
     * always continue.
     */
    public final void cancelSearch(){
        try {
            onCancel();
            if (searchTask != null){
                searchTask.cancel(true);
                searchTask = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void search(String searchQuery){
        // Example: "  cat " becomes "cat".
        searchQuery = searchQuery.trim().replaceAll("^\\s+", "");

        // A blank query such as "   " becomes empty here, so it cancels the search and posts the
        // UI reset without searching.
        if (TextUtils.isEmpty(searchQuery)) {
            cancelSearch();
            runOnUi(new IndexedRunnable(2, this));
            return;
        }


        // Characters are normalized only for non-empty queries, just before the search is
        // scheduled.
        searchQuery = Constants.normalizeArabicChars(searchQuery);
        try {
            cancelSearch();

            runOnUi(new IndexedRunnable(2, this));

            // The handler is bound to the main looper, so the posted search work starts on the
            // main thread.
            if (handler == null)
                handler = new Handler(Looper.getMainLooper());
            handler.post(new IndexedArgRunnable(28, this, searchQuery));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an Activity, runOnUiThread runs the task immediately if already on the UI thread;
     * otherwise it is posted to a lazily created main-looper handler.
     */
    public final void runOnUi(Runnable runnable) {
        if (context instanceof Activity)
            ((Activity)context).runOnUiThread(runnable);
        else {
            if (uiHandler == null)
                uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(runnable);
        }
    }

    public static ArrayList wrapEntries(ConnectionCallbacks consts, ArrayList entries) {
        ArrayList items = new ArrayList();

        for (DictionaryEntry entry: (ArrayList<DictionaryEntry>)entries){
            // Entries from dictionaries of type 13 become ContextualEntryItem; all other entries
            // become EntryItem.
            if (entry.getDictionary().getType() == 13){
                items.add(new ContextualEntryItem(entry));
            } else {
                items.add(new EntryItem(entry));
            }
        }

        return items;
    }

    public static ArrayList buildSearchItems(ConnectionCallbacks consts, ArrayList entries) {
        ArrayList searchAdapterItems = new ArrayList();

        if (consts.dictionary != null){  // non-combined : list only
            for (DictionaryEntry entry: (ArrayList<DictionaryEntry>)entries) {

                if (entry.getDictionary().getType() == 13){
                    ContextualEntryItem item = new ContextualEntryItem(entry);
                    searchAdapterItems.add(item);
                } else {
                    EntryItem item = new EntryItem(entry);
                    searchAdapterItems.add(item);
                }

            }
        }

        else {  // combined: with collapsible and grouping items

            // A new group starts whenever an entry's caption differs, ignoring case, from the
            // previous entry's caption. Captions A, a, B give two groups, while A, B, A give
            // three, so entries must arrive ordered by caption to get one group per dictionary.
            AbstractExpandableItem rootOfThisClass = null;
            String lastClass = "";

            for (DictionaryEntry entry : (ArrayList<DictionaryEntry>)entries) {

                // Only the grouped branch skips entries that have no dictionary.
                if (entry.getDictionary() == null)
                    continue;

                String thisClass = entry.getDictionary().getCaptionWithOrder();

                if (!lastClass.equalsIgnoreCase(thisClass)) {
                    DictionaryGroupItem group = new DictionaryGroupItem();
                    group.caption = thisClass;
                    searchAdapterItems.add(group);
                    rootOfThisClass = group;
                    lastClass = thisClass;
                }

                if (entry.getDictionary().getType() == 13){
                    ContextualEntryItem item = new ContextualEntryItem(entry);
                    rootOfThisClass.addSubItem(item);
                }

                else {
                    EntryItem item = new EntryItem(entry);
                    rootOfThisClass.addSubItem(item);
                }

            }

        }

        return searchAdapterItems;
    }
}
