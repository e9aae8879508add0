/*
 * Serializable record of one phrase, so it can be put into bundles and intents.
 */
package ir.tapsell.plus;

import java.io.Serializable;

/**
 * One phrase: its Persian text, and the same phrase in the chosen language with that language's
 * code (used to speak it).
 */
public final class SpeakData implements Serializable {
    /**
     * All fields are final and are set only by the constructor.
     */
    public final int id;
    public final String persianText;
    public final String text;
    public final String languageCode;

    public SpeakData(int id, String persianText, String text, String languageCode) {
        this.id = id;
        this.persianText = persianText;
        this.text = text;
        this.languageCode = languageCode;
    }
}
