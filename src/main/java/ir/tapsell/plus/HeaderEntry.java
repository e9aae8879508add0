/*
 * Mutable name/value pair that also holds a FlashcardItem in source.
 */
package ir.tapsell.plus;

public final class HeaderEntry {
    public String name;
    public String value;
    public FlashcardItem source;
}
