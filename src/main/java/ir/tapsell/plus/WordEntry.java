/*
 * Plain mutable holder for one dictionary word's text, pronunciation, level, meaning and example,
 * with no behavior.
 */
package ir.tapsell.plus;

public final class WordEntry {
    public String word;
    public String pronunciation;
    public int level;
    public String meaning;
    public String example;
}
