package com.calrirel.picodic.leitner.entity;

import ir.tapsell.plus.Y7;

/**
 * A record whose source entry is loaded lazily on first use by d.
 */
public class BookLeitnerRecord extends LeitnerRecord {
    public Y7 dictionary;
    public boolean dictionaryLoaded;

}
