/*
 * A DictionaryEntryLoader that also carries a mutable long timestamp.
 */
package ir.tapsell.plus;

public final class TimedJob extends DictionaryEntryLoader {
    public long timestamp;
}
