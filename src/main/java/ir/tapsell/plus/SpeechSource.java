/*
 * Speech sources with fixed numeric ids; because the ids are sent and stored elsewhere, they must
 * stay stable.
 */
package ir.tapsell.plus;

/**
 * Where a spoken word comes from: Google's voice, or a recorded dictionary voice. origin is the
 * source id sent to the server and used in the name of the cached sound file.
 */
public enum SpeechSource {
    GOOGLE(1),
    LONGMAN(2),
    CAMBRIDGE(3),
    OXFORD(4);

    public final int origin;

    SpeechSource(int origin) {
        this.origin = origin;
    }

    /** The source whose id is origin; Google's for an unknown id. */
    public static SpeechSource of(int origin) {
        // A linear scan of the four values; any unmatched id, such as 0 or 9, falls back to
        // GOOGLE.
        for (SpeechSource source : values()) {
            if (source.origin == origin) {
                return source;
            }
        }
        return GOOGLE;
    }
}
