/*
 * Mutable data holder with public fields and no logic; callers build and read one history row
 * directly.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * One row of the search history (wordhistory): the entry, or null when its dictionary was
 * deleted, the word id and dictionary id it was saved with, the word text, the dictionary file
 * path used for pictures, when it was looked up and how many times.
 */
public final class WordHistoryItem {
    public DictionaryEntry entry;
    public int wordId;
    public int dictionaryId;
    public String word;
    public String filePath;
    public long timestamp;
    public int counter;
}
