/*
 * Runs one lookup as an AsyncTask. onPreExecute tells callbacks a search started and shows
 * progress. doInBackground gathers entries from the chosen dictionary or from every active one.
 * onPostExecute hands the rows to the adapter, hides progress and reports the count. entryCount is
 * written on the worker thread and read in onPostExecute, which AsyncTask runs after
 * doInBackground returns.
 */
package ir.tapsell.plus;

import android.os.AsyncTask;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import java.util.ArrayList;

/**
 * One search-as-you-type run of a ConnectionCallbacks: looks the query up in the chosen dictionary
 * (or in every active dictionary when none is chosen) off the main thread, then hands the rows to
 * the adapter. A cancelled run delivers nothing.
 */
public final class SearchTask extends AsyncTask<Void, Void, ArrayList> {
    /** Most entries read from one dictionary per query. */
    public static final int SEARCH_LIMIT = 50;

    public final ConnectionCallbacks callbacks;
    public final String query;
    private int entryCount;

    public SearchTask(ConnectionCallbacks callbacks, String query) {
        this.callbacks = callbacks;
        this.query = query;
    }

    @Override
    protected void onPreExecute() {
        callbacks.onSearchStart();
        callbacks.showProgress();
    }

    @Override
    protected ArrayList doInBackground(Void... voids) {
        ArrayList<DictionaryEntry> entries = new ArrayList<>();
        ArrayList<Dictionary> dictionaries = new ArrayList<>();
        // A chosen dictionary is searched even when it isn't active; only the all-dictionaries
        // path filters by isActive.
        if (callbacks.dictionary != null) {
            dictionaries.add(callbacks.dictionary);
        } else {
            for (Dictionary dictionary : DictionaryDao.getAll(callbacks.context, true)) {
                if (dictionary.isActive()) {
                    dictionaries.add(dictionary);
                }
            }
        }
        for (Dictionary dictionary : dictionaries) {
            // Cancellation is checked only between dictionaries, so a lookup already running
            // finishes first.
            if (isCancelled()) {
                return null;
            }
            // A failing dictionary is logged under its id and skipped, so the others still add
            // their entries.
            try {
                // At most 50 entries come from each dictionary, so three dictionaries can give up
                // to 150.
                ArrayList found = DictionaryEntryLoader.lookupWords(callbacks.context, dictionary, query, SEARCH_LIMIT);
                if (found != null) {
                    entries.addAll(found);
                }
            } catch (Exception e) {
                ErrorLogger.logException("SearchTask-" + dictionary.getId(), e);
            }
        }
        // Raw entries are counted before wrapping or grouping, so the reported number can differ
        // from the rows shown.
        entryCount = entries.size();
        // a flat list (the card results) gets word rows only; the expandable one gets them grouped
        if (callbacks.adapter != null && !callbacks.adapter.isExpandable()) {
            return ConnectionCallbacks.wrapEntries(callbacks, entries);
        }
        return ConnectionCallbacks.buildSearchItems(callbacks, entries);
    }

    @Override
    protected void onPostExecute(ArrayList items) {
        // A null list, returned when a run is cancelled mid-loop, delivers nothing.
        if (isCancelled() || items == null) {
            return;
        }
        if (callbacks.adapter != null) {
            callbacks.adapter.setNewData(items);
            // Only the expandable adapter gets its groups opened after new data.
            if (callbacks.adapter.isExpandable()) {
                callbacks.adapter.initialExpand();
            }
        }
        callbacks.hideProgress();
        // Reports entryCount from the background run, not the size of items.
        callbacks.onResults(entryCount);
    }
}
