/*
 * Filters the vocabulary entry list as the user types into a SearchView.
 */
package ir.tapsell.plus;

import androidx.appcompat.widget.SearchView;

import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;

public final class VocabularySearchListener implements SearchView.OnQueryTextListener {
    public final FragmentVocabularyEntries fragment;

    public VocabularySearchListener(FragmentVocabularyEntries fragmentVocabularyEntries) {
        this.fragment = fragmentVocabularyEntries;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Each text change, including clearing the box to an empty string, runs the adapter's
        // filter again; returning true marks the change as handled.
        this.fragment.entriesAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // A submit is consumed without further action, because filtering already happened on each
        // change.
        return true;
    }
}
