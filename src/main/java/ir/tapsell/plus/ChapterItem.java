/*
 * Leaf node of the chapter tree holding one Chapter; TYPE 1 selects the in-topic chapter layout in
 * ChapterListAdapter.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chapter row under a topic in the chapter tree.
 */
public final class ChapterItem implements MultiItemEntity {
    public static final int TYPE = 1;
    public Chapter chapter;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
