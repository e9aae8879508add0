/*
 * Field-only Serializable holder. It has no serialVersionUID, so any change to its fields changes
 * the computed one, and copies serialized before the change no longer read back.
 */
package com.calrirel.picodic.translate;

/**
 * One row of the translatehistory table: a translated text with its languages and times.
 */
public class TranslateHistoryItem implements java.io.Serializable {
    public String inputLanguage;
    public String outputLanguage;
    public String input;
    public String output;
    public long created;
    public long accessed;
    public String srcTranslit;
    public String destTranslit;
    public String textDictionary;
}
