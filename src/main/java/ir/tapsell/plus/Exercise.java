package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * One exercise of a deck chapter (a row of the deck's exercise table).
 */
public class Exercise implements DeckProvider {
    public int id;
    public int chapterId;
    public Chapter chapter;

    @Override
    public Deck getDeck() {
        return chapter.deck;
    }
}
