/*
 * Callback contract that a dictionary lookup reports through; no call returns a value, so an
 * implementer only observes the lookup.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * Events of a dictionary lookup: the lookup started, an event was logged, and an entry was found
 * for a query.
 */
public interface DictionaryEvents {
    void onStart2();

    void onEvent(String event, String params, boolean internal);

    void onEntry(String sequence, String query, DictionaryEntry entry);
}
