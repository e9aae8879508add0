/*
 * Holds one translation's input and output text, transliterations, languages, raw dictionary JSON,
 * and spelling and detection fields, together with a map from each word to its dictionary entries.
 * getComputedSrcLang resolves the auto-detect source code into the detected language.
 */
package com.calrirel.picodic.translate;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import ir.tapsell.plus.HierarchicalItem;

public class TranslateResult implements Serializable, HierarchicalItem {
    public int ID;
    public String outputText = "";
    public String inputText = "";
    public String destTranslit = "";
    public String srcTranslit = "";
    public String srcLang = "";
    public String destLang = "";
    public String dictionaryJSON = "";

    public String spell_SpellRes = "";
    public int spell_Correction_Type = 0;
    public String detection_SrcLang = "";
    public boolean detection_ChangeLang = false;

    @Override
    public int getSourceType() {
        // Fixed values reported through HierarchicalItem: source type 3 and parent id 999999 for every result.
        return 3;
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    public int getParentID() {
        return 999999;
    }

    public HashMap<String, ArrayList<TranslateDictEntry>> dictionary = new HashMap<>();

    /**
     * Appends to the list for word and creates that list on first use. Duplicate entries are kept
     * in insertion order, and a null word is accepted as a HashMap key.
     */
    public void addEntry(String word, TranslateDictEntry translateDictEntry){
        ArrayList<TranslateDictEntry> arr;
        if(dictionary.containsKey(word))
            arr = dictionary.get(word);
        else {
            arr = new ArrayList<>();
            dictionary.put(word,arr);
        }
        arr.add(translateDictEntry);
    }

    public String getComputedSrcLang() {
        // When srcLang is "auto" this returns detection_SrcLang, which is empty until set. Any
        // other value, including "", is returned unchanged, and a null srcLang makes the call
        // throw.
        return srcLang.equals(Language.AutoDetect.getShortName()) ? detection_SrcLang : srcLang;
    }

}
