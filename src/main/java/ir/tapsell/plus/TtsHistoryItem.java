/*
 * Plain mutable record: references start null and created starts at 0.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;

/**
 * One row of the text-to-speech history (ttshistory): the spoken text, its voice and the engine
 * that produced it.
 */
public class TtsHistoryItem {
    public long created;
    public Language voice;
    public String sampleText;
    public TtsEngineInfo dictionaryInfo;
}
