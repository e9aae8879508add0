/*
 * Plays a flashcard's pronunciation by trying a stored audio file first and falling back to
 * text-to-speech. tryOpenAudioFile picks the deck's dialect for deck-based cards and passes it to
 * openAudioFile. openAudioFile asks the card for a formatted title and plays it as audio when that
 * title is non-empty. Only when this returns false does playPronunciation speak the subtitle.
 * Speech is used only when the language passes LanguageChecker and an engine is supplied.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.text.TextUtils;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;

public abstract class CardAudioUtil {
    public static void playPronunciation(Activity activity, TtsEngine ttsEngine, BaseFlashcardItem baseFlashcardItem, boolean z, boolean z2) {
        // A true result means audio already started, so speech is skipped entirely.
        if (!tryOpenAudioFile(activity, baseFlashcardItem, z)) {
            if (baseFlashcardItem instanceof FlashcardItem) {
                // Deck cards take their speech language from the deck that owns their chapter.
                Deck deck = ((FlashcardItem) baseFlashcardItem).chapter.deck;
                String str = deck.Language;
                if (LanguageChecker.isNotRestricted(str)) {
                    if (ttsEngine != null) {
                        // z2 only decides whether the user sees a fixed error alert with a
                        // pronounce icon; speech runs either way.
                        if (z2) {
                            AlertHelper.showErrorAlert(activity, "\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a\u06cc \u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u06a9\u062a\u0627\u0628 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a\u060c \u0627\u0632 \u0645\u0648\u062a\u0648\u0631 \u06af\u0648\u06af\u0644 \u062c\u0647\u062a \u062a\u0644\u0641\u0638 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0645\u06cc\u0634\u0648\u062f", activity.getResources().getDrawable(com.calrirel.picodic.R.drawable.ic_pronounce_white_24dp));
                        }
                        // Decks with a dialect speak with the region from the deck info, and
                        // others use only the language.
                        if (deck.getInfo(activity).hasDialect) {
                            ttsEngine.speakWithRegion(((FlashcardItem) baseFlashcardItem).subtitle, str, deck.getInfo(activity).getDialect(activity));
                        } else {
                            ttsEngine.speakInLanguage(((FlashcardItem) baseFlashcardItem).subtitle, str);
                        }
                    }
                }
            } else {
                // Cards that are not FlashcardItem supply their language through the secondary
                // label and get no dialect and no alert.
                String secondaryLabel = baseFlashcardItem.getSecondaryLabel(activity);
                if (LanguageChecker.isNotRestricted(secondaryLabel) && ttsEngine != null) {
                    ttsEngine.speakInLanguage(baseFlashcardItem.getSubtitle(), secondaryLabel);
                }
            }
        }
    }

    public static boolean openAudioFile(Activity activity, BaseFlashcardItem baseFlashcardItem, Country country, boolean z) {
        String formattedTitle = baseFlashcardItem.getFormattedTitle(activity, country);
        // Null and empty titles both return false, so the caller falls back to speech.
        if (formattedTitle == null) {
            return false;
        }
        if (!TextUtils.isEmpty(formattedTitle)) {
            AppUtil.playAudio(activity, formattedTitle, z);
            return true;
        }
        return false;
    }

    public static boolean tryOpenAudioFile(Activity activity, BaseFlashcardItem baseFlashcardItem, boolean z) {
        if (baseFlashcardItem instanceof FlashcardItem) {
            DeckInfo info = ((FlashcardItem) baseFlashcardItem).chapter.deck.getInfo(activity);
            // The dialect is passed on only when the deck info reports one; otherwise null reaches
            // getFormattedTitle.
            if (info.hasDialect) {
                return openAudioFile(activity, baseFlashcardItem, info.getDialect(activity), z);
            }
            return openAudioFile(activity, baseFlashcardItem, null, z);
        }
        return openAudioFile(activity, baseFlashcardItem, null, z);
    }
}
