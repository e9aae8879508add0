/*
 * Connects a dictionary WebView to the Leitner card that hosts it. Only playSound acts; the other
 * callbacks have empty bodies, so those WebView events change nothing here.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * Callbacks of the WebView that shows a dictionary card's back side; a word's sound is spoken
 * with the card's speech engine.
 */
public final class CardWebViewCallback implements DictionaryCallback {
    public final int dictionaryId;
    public final LeitnerCardView cardView;

    public CardWebViewCallback(int dictionaryId, LeitnerCardView cardView) {
        this.dictionaryId = dictionaryId;
        this.cardView = cardView;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void showDefinition(String word, String language, boolean fromCache) {
    }

    @Override
    public void onEntryChosen(String title, String word, DictionaryEntry entry) {
    }

    @Override
    public void playSound(String word) {
        // Speech is skipped when the card has no speech engine or its record has no title, because
        // the title is what speakInLanguage receives as the language to speak.
        if (cardView.textToSpeech != null && cardView.record.title != null)
            cardView.textToSpeech.speakInLanguage(word, cardView.record.title);
    }

    @Override
    public void onScrollEvent(String event) {
    }
}
