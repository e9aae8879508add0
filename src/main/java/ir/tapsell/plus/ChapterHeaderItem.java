/*
 * Expandable tree node holding one topic Chapter; the tree adapter uses its TYPE to pick the topic
 * layout and its expanded state to choose between expand and collapse.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A top-level chapter (topic) row of the chapter tree; its sub items are the ChapterItems of the
 * chapters under it.
 */
public final class ChapterHeaderItem extends AbstractExpandableItem<ChapterItem> implements MultiItemEntity {
    public static final int TYPE = 0;
    public Chapter chapter;

    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Level 0 places topic rows at the top of the expandable tree.
     */
    public int getLevel() {
        return 0;
    }
}
