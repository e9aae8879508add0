/*
 * Shows the chapter tree as a multi-type list: the constructor maps each item TYPE to a layout,
 * and convert binds both row kinds through bindChapter and attaches their click handling. Topic
 * rows toggle their chapters with the base adapter's expand and collapse; chapter rows use
 * ItemClickListener with kind 5. The incoming list is copied, so later changes to the caller's
 * list do not reach the adapter.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentChapters;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter tree of FragmentChapters: topic rows (ChapterHeaderItem) open and close the rows of
 * their chapters (ChapterItem); a chapter row opens the chapter and remembers its place.
 */
public final class ChapterListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /** Length of the expand animation, in milliseconds. */
    private static final int DURATION = 300;
    public final FragmentChapters host;

    public ChapterListAdapter(FragmentChapters host, List<? extends MultiItemEntity> data) {
        super(new ArrayList<MultiItemEntity>(data));
        this.host = host;
        addItemType(ChapterHeaderItem.TYPE, R.layout.list_item_flashcard_topic);
        addItemType(ChapterItem.TYPE, R.layout.list_item_flashcard_chapter_in_topic);
    }

    public int getDuration() {
        return DURATION;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof ChapterHeaderItem) {
            ChapterHeaderItem header = (ChapterHeaderItem) item;
            bindChapter(helper, header.chapter);
            helper.itemView.setOnClickListener(v -> {
                // The position is read at click time, not bind time, because expanding and
                // collapsing shift rows; header views are subtracted because expand and collapse
                // take a data index, and a negative result (a header, or NO_POSITION, which is -1,
                // for an unbound row) makes the tap do nothing.
                int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
                if (position < 0) return;
                if (header.isExpanded()) collapse(position);
                else expand(position);
            });
        } else {
            ChapterItem chapterItem = (ChapterItem) item;
            bindChapter(helper, chapterItem.chapter);
            helper.itemView.setOnClickListener(new ItemClickListener(this, helper, chapterItem, 5));
        }
    }

    private void bindChapter(BaseViewHolder helper, Chapter chapter) {
        helper.setText(R.id.txtTitle, ServiceInitializer.stringToPersianDigits(chapter.title));
        // Shows chapter.position followed by a fixed word, with its digits converted to Persian
        // ones.
        helper.setText(R.id.txtDesc, ServiceInitializer.stringToPersianDigits(chapter.position + " واژه"));
        // The progress bar is set from chapter.pageCount.
        helper.setProgress(R.id.progress, chapter.pageCount);
        View image = helper.getView(R.id.image);
        // Only layouts that contain an image view load the chapter image.
        if (image != null) helper.setImageBitmap(R.id.image, chapter.loadImage(host.getActivity()));
    }
}
