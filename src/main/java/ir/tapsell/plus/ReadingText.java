/*
 * Mutable holder filled field by field; chapter links the text back to the Chapter it belongs to.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;

/**
 * One reading text of a chapter (a row of tblReading), with its translation.
 */
public final class ReadingText {
    public int id;
    public String content;
    public String translation;
    public Chapter chapter;
}
