/*
 * Refreshes the vocabulary-list screen after a list is created: target is unwrapped as a
 * ClickHandler whose own target is the fragment, and the adapter's data is replaced by a fresh
 * read of all lists.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;

/**
 * Reacts to a newly created vocabulary list; kind picks the screen. Kind 0 comes from the add
 * button of the list screen (a ClickHandler holding FragmentVocabularyList) and reloads its lists.
 */
public final class CreateVocabularyCallback implements VocabularyCreatedListener {
    public final int kind;
    public final Object target;

    public CreateVocabularyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onVocabularyCreated(VocabularyItem item) {
        // kind is never read here, so every kind takes this cast chain; a target of another type
        // throws ClassCastException.
        FragmentVocabularyList fragment = (FragmentVocabularyList) ((ClickHandler) this.target).target;
        // A detached fragment has no activity to read the lists with, so the refresh is skipped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.adapter.setNewData(AppUtils.INSTANCE.getVocabularyList(fragment.getActivity()));
    }
}
