/*
 * Leitner record that can carry its source entry, loaded once and cached.
 */
package com.calrirel.picodic.leitner.entity;

import ir.tapsell.plus.FlashcardItem;

public class BookLeitnerRecord extends LeitnerRecord {
    public FlashcardItem dictionary;
    public boolean dictionaryLoaded;

}
