package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;

/**
 * One idiom of a deck chapter (a row of the deck's tblidioms table).
 */
public final class Idiom {
    public String content;
    public String mean;
    public String translate;
    public Chapter chapter;
}
