/*
 * Mutable holder pairing a Deck with its FlashcardItem config and a list position.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Deck;

public final class DeckSelection {
    public FlashcardItem config;
    public Deck deck;
    public int position;
}
