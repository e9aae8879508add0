/*
 * Plain holder with public mutable fields and no behaviour, filled and read directly by its
 * callers.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * One row of the vocabularyentry table, with the dictionary entry it points at once loaded.
 */
public class VocabularyEntryRecord {
    public long timestamp;
    public long vocid;
    public int dicId;
    public int entryId;
    public String url;
    public String word;
    /**
     * Can be null; the export then falls back to word and writes an empty meaning.
     */
    public DictionaryEntry entry;
}
