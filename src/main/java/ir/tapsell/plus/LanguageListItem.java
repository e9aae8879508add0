/*
 * One row of the language picker's list, reporting its type to the multi-type adapter, which picks
 * the row's layout from it.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the language picker: a letter title (type 1, language null) or a language (type 2)
 * under that letter.
 */
public final class LanguageListItem implements MultiItemEntity {
    public final int type;
    public final Language language;
    public final String letter;

    public LanguageListItem(Language language, String letter, int type) {
        this.language = language;
        this.letter = letter;
        this.type = type;
    }

    @Override
    public int getItemType() {
        // The value must be one registered with the adapter's addItemType, that is 1 or 2.
        return type;
    }
}
