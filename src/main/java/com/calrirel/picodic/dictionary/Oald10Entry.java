/*
 * Plain data holder with public fields and no logic.
 */
package com.calrirel.picodic.dictionary;

import com.calrirel.picodic.DictionaryEntry;

import java.util.Map;

/**
 * An entry of the Oxford Advanced Learner's 10th dictionary (id 153): besides the meaning it keeps
 * the two phonetics and sound paths, the section positions and the brief definition.
 */
public class Oald10Entry extends DictionaryEntry {
    public String amPhonetic;
    public String brPhonetic;
    public String amSoundPath;
    public String brSoundPath;
    /**
     * With this wildcard type the values read as String, but only null can be put into the map.
     */
    public Map<String, ? extends String> positions;
    public String briefDefinition;
}
