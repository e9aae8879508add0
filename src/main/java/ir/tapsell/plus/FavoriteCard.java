package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * A favorite word of a deck (a row of tblfavorite) with its card loaded from the deck database.
 */
public final class FavoriteCard {
    public int wordId;
    public FlashcardItem card;
    public Deck deck;
}
