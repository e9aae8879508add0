/*
 * A word entry belonging to a Chapter. It takes its labels from the chapter's deck info and its
 * sound path from DeckSoundCache. It cuts one piece out of a separator-delimited raw text and
 * lazily caches it. Identity rests on the pair of id and deckId, and both equals and hashCode use
 * that pair. Through DeckProvider and HierarchicalItem it reports the deck's Id as its parent and
 * a fixed source type.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calrirel.picodic.flashcard.DeckInstallUtils;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.util.ArrayList;
import java.util.Locale;

public final class FlashcardItem extends BaseFlashcardItem implements DeckProvider, HierarchicalItem {
    public final Chapter chapter;
    public final ArrayList children = new ArrayList();
    public int deckId;
    public int id;
    public String language;
    public int position;
    public String primaryLabel;
    public String rawText;
    public String secondaryLabel;
    public String subtitle;
    public int textIndex;
    public String textPart;
    public String title;

    public FlashcardItem(Chapter chapter) {
        this.chapter = chapter;
    }

    @Override // ir.tapsell.plus.BaseFlashcardItem
    public final String getTextPart() {
        // The cache counts as empty when it is null or "". An empty result is therefore computed
        // again on every call.
        if (TextUtils.isEmpty(this.textPart)) {
            try {
                // Without code point 1548 in rawText, the whole text becomes the part. Otherwise
                // the text is split on the separator and textIndex picks one piece. Example: "a،b"
                // with textIndex 1 gives "b".
                if (this.rawText.indexOf(1548) < 0) {
                    this.textPart = this.rawText;
                } else {
                    this.textPart = this.rawText.split("،")[this.textIndex];
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // An index outside the pieces, such as 5 for "a،b", gives "" and a printed stack
                // trace.
                this.textPart = "";
                e.printStackTrace();
            }
        }
        return this.textPart;
    }

    @Override // ir.tapsell.plus.BaseFlashcardItem
    public final String getPrimaryLabel(Context context) {
        // Both label getters read from the same deck info object, reached through chapter.deck.
        return this.chapter.deck.getInfo(context).langWord;
    }

    @Override // ir.tapsell.plus.BaseFlashcardItem
    public final String getSecondaryLabel(Context context) {
        return this.chapter.deck.getInfo(context).langTranslate;
    }

    @Override // ir.tapsell.plus.BaseFlashcardItem
    public final String getFormattedTitle(Activity activity, Country country) {
        Chapter chapter = this.chapter;
        // Returns whatever path DeckSoundCache gives for this item's id in the chapter's deck for
        // the given country.
        return DeckSoundCache.getSoundPath(activity, chapter.deck, this.id, country);
    }

    @Override // ir.tapsell.plus.BaseFlashcardItem
    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Any object that is not a FlashcardItem, including null, gives false.
     */
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof FlashcardItem)) {
            return false;
        }
        FlashcardItem flashcardItem = (FlashcardItem) obj;
        // Both ids must match: items with the same id in different decks are not equal.
        if (this.id == flashcardItem.id && this.deckId == flashcardItem.deckId) {
            z = true;
        }
        return z;
    }

    /**
     * With a non-empty language the result is the formatPartOfSpeech output wrapped in parentheses
     * plus a trailing space. A null or empty language gives "".
     */
    public final String getLanguagePrefix() {
        if (!TextUtils.isEmpty(this.language)) {
            Locale locale = Locale.ENGLISH;
            return "(" + DeckInstallUtils.formatPartOfSpeech(this.language) + ") ";
        }
        return "";
    }

    public final String getLabelForLocale(Context context) {
        Chapter chapter = this.chapter;
        // Decks without a dialect always give primaryLabel.
        if (!chapter.deck.getInfo(context).hasDialect) {
            return this.primaryLabel;
        }
        Deck deck = chapter.deck;
        String accent = deck.getInfo(context).getDialectName(context);
        Country country = Country.US;
        // The dialect name "US", compared ignoring case, picks primaryLabel. Any other name picks
        // secondaryLabel.
        if (accent.equalsIgnoreCase("US")) {
            return this.primaryLabel;
        }
        return this.secondaryLabel;
    }

    @Override // ir.tapsell.plus.DeckProvider
    public final Deck getDeck() {
        return this.chapter.deck;
    }

    @Override // ir.tapsell.plus.HierarchicalItem
    public final int getID() {
        return this.id;
    }

    @Override // ir.tapsell.plus.HierarchicalItem
    public final int getParentID() {
        // The parent is the Id of the chapter's deck, read through the chapter, not the deckId
        // field.
        return this.chapter.deck.Id;
    }

    @Override // ir.tapsell.plus.HierarchicalItem
    public final int getSourceType() {
        return 1;
    }

    public final int hashCode() {
        // XOR of the two ids matches equals, which compares the same pair. For example, deckId 5
        // and id 3 hash to 6.
        return this.deckId ^ this.id;
    }
}
