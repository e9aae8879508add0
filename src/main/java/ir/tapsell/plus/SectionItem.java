/*
 * Flashcard section item that passes every constructor argument unchanged to BaseSectionItem and
 * reports item type 9.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public final class SectionItem extends BaseSectionItem {

    public SectionItem(String title, ArrayList baseIds, BaseFlashcardItem instance, ArrayList flashcardIds, String slug) {
        super(title, baseIds, instance, flashcardIds, slug);
    }

    @Override
    public final int getItemType() {
        return 9;
    }
}
