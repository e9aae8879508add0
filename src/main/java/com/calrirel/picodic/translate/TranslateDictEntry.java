/*
 * Pairs a word and its reverse translation with the TranslateResult it came from, and reads its
 * languages from that result.
 */
package com.calrirel.picodic.translate;

import java.io.Serializable;

public class TranslateDictEntry implements Serializable {
    public TranslateResult translateResult;
    public String Word;
    public String ReverseTranslation;
    public TranslateDictEntry(TranslateResult translateResult,String word,String reverseTranslation){
        this.translateResult = translateResult;
        this.Word = word;
        this.ReverseTranslation = reverseTranslation;
    }
    /**
     * Returns the result's computed source language, while getSrcLang returns the result's
     * destination language, so the entry reads the result's direction the other way round. A null
     * translateResult makes either call throw.
     */
    public String getDestLang(){
        return this.translateResult.getComputedSrcLang();
    }
    public String getSrcLang(){
        return this.translateResult.destLang;
    }
}
