package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * Provides a deck.
 */
public interface DeckProvider {

    /**
     * Returns the deck.
     *
     * @return the deck
     */
    Deck getDeck();

}
