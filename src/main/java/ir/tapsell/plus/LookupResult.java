/*
 * Immutable value object pairing a dictionary id with two phonetic strings and two recording
 * paths, all set once through the constructor.
 */
package ir.tapsell.plus;

/**
 * The pronunciation data of one word in one dictionary: the British (a) and American (b)
 * phonetics and the paths of the British (c) and American (d) recordings, empty where the
 * dictionary has none.
 */
public final class LookupResult {
    /**
     * The dictionary that the four values belong to.
     */
    public final int dictionaryId;
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public LookupResult(int dictionaryId, String ukPhonetic, String usPhonetic, String ukSoundPath, String usSoundPath) {
        this.dictionaryId = dictionaryId;
        this.a = ukPhonetic;
        this.b = usPhonetic;
        this.c = ukSoundPath;
        this.d = usSoundPath;
    }
}
