/*
 * Plain data holder with public fields; its two getters return the stored collocation and word-set
 * arrays themselves, not copies, so changing a returned array changes the entry.
 */
package com.calrirel.picodic.dictionary;

import com.calrirel.picodic.DictionaryEntry;

import java.util.Map;

/**
 * An entry of the Longman 6th dictionary (id 128). Besides the meaning it keeps the compressed
 * HTML of each extra section (opened from "longman://" links), the two phonetics and sound paths,
 * the section positions and the brief definition.
 */
public class Longman6Entry extends DictionaryEntry {
    public byte[] collocation;
    public byte[] thesaurus;
    public byte[] examples;
    public byte[] phrases;
    public byte[] wordOrigin;
    public byte[] verbTable;
    public byte[] wordFamily;
    public byte[] wordSet;
    public String amPhonetic;
    public String brPhonetic;
    /**
     * Values are typed Object here, unlike the String values in Oald10Entry, so readers cast each
     * one.
     */
    public Map<String, Object> positions;
    public String amSoundPath;
    public String brSoundPath;
    public String briefDefinition;

    public final byte[] getCollocations() {
        return collocation;
    }

    public final byte[] getWordSets() {
        return wordSet;
    }
}
