/*
 * Carries a chapter's name, description and note, and supplies its deck by reading chapter.deck,
 * so chapter must be set before getDeck is called.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

public final class ChapterDeckInfo implements DeckProvider {
    public String name;
    public String description;
    public String note;
    public Chapter chapter;

    @Override  // ir.tapsell.plus.DeckProvider
    public final Deck getDeck() {
        return this.chapter.deck;
    }
}
