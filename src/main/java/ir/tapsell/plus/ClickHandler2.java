/*
 * Runs one of four click behaviours for a card screen, chosen by the action code fixed at
 * construction. Codes 0 and 1 flip the holder's card, and code 1 first sets a flip duration of
 * 400. Code 2 hands the click to the holder's handleAction. Any other code tries to open the
 * record's dictionary entry and falls back to speaking the word.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.DictionaryEntry;

public final class ClickHandler2 implements View.OnClickListener {
    public final ScreenHolder target;
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2, negatives included, takes
     * the default branch.
     */
    public final int action;

    public ClickHandler2(ScreenHolder screenHolder, int i) {
        this.action = i;
        this.target = screenHolder;
    }

    @Override
    public final void onClick(View view) {
        VocabularyEntryRecord record;
        int i2 = this.action;
        ScreenHolder screenHolder = this.target;
        switch (i2) {
            case 0:
                try {
                    // Any Throwable from the flip is printed and the click is dropped, including a
                    // null card layout.
                    FlipCardLayout2 flipCardLayout2 = screenHolder.flipCardLayout;
                    flipCardLayout2.flip();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                // The duration is set before flipping so that this flip uses it; case 0 flips with
                // whatever duration is already set.
                screenHolder.flipCardLayout.setFlipDuration(400);
                screenHolder.flipCardLayout.flip();
                return;
            case 2:
                screenHolder.handleAction();
                return;
            default:
                VocabularyEntryRecord vocabularyEntryRecord = screenHolder.record;
                int i3 = vocabularyEntryRecord.languageId;
                // Opening is tried only for language ids in OcrSupportedLanguages.CODES and only
                // for records that have an entry; the entry must be a DictionaryEntryExtended for
                // the headword cast.
                if (OcrSupportedLanguages.CODES.contains(i3)) {
                    DictionaryEntry dictionaryEntry = vocabularyEntryRecord.entry;
                    if (dictionaryEntry != null) {
                        record = vocabularyEntryRecord;
                        // A true result ends the click; false falls through to speech.
                        if (AppUtil.tryOpenEntry(screenHolder.getContext(), record.entry.getDictionary(), ((DictionaryEntryExtended) dictionaryEntry).getHeadword())) {
                            return;
                        }
                    } else {
                        record = vocabularyEntryRecord;
                    }
                } else {
                    record = vocabularyEntryRecord;
                }
                // Reached when opening was skipped or failed; the word is spoken as English with
                // the UK region, and nothing happens without a TTS engine.
                com.calrirel.picodic.TtsEngine ttsEngine = screenHolder.ttsEngine;
                if (ttsEngine != null) {
                    ttsEngine.speakWithRegion(record.word, "en", Country.UK);
                    return;
                }
                return;
        }
    }
}
