/*
 * Mutable pair of a display name and a numeric id, with no checks on either.
 */
package ir.tapsell.plus;

/**
 * A text-to-speech engine as shown in the history: its label and the id used in cached file
 * names.
 */
public class TtsEngineInfo {
    public String name;
    public int dictId;

    public TtsEngineInfo(String name, int dictId) {
        this.name = name;
        this.dictId = dictId;
    }
}
