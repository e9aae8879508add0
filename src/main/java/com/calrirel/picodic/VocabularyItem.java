/*
 * A serializable record of a vocabulary list: its title, word count and timestamp. toString
 * returns only the title, which can be null.
 */
package com.calrirel.picodic;

import java.io.Serializable;

public class VocabularyItem implements Serializable {
    public long Timestamp;
    public String Title;
    public long WordCount;
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return Title;
    }
}
