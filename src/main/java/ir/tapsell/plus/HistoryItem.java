/*
 * Plain mutable record holding a text, its language, source and timestamp.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;

public final class HistoryItem {
    public String text;
    public Language language;
    public HistorySource source;
    public long timestamp;
}
