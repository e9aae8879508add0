/*
 * Callback interface with one method, handed the VocabularyItem of a newly created vocabulary
 * list.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.VocabularyItem;

/**
 * Told when the user has created a new vocabulary list.
 */
public interface VocabularyCreatedListener {
    void onVocabularyCreated(VocabularyItem item);
}
