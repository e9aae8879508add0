/*
 * Binds each Chapter of FragmentChapters' list to a list_item_flashcard_chapter row through
 * BaseQuickAdapter, using the host fragment's activity to load the chapter picture.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentChapters;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The flat chapter list of FragmentChapters (decks without topics): title, word count, progress
 * (Chapter.pageCount, a percent) and the chapter's picture.
 */
public final class FlatChapterListAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {
    /**
     * Used only for its activity, which chapter.loadImage needs on every bind.
     */
    public final FragmentChapters host;

    public FlatChapterListAdapter(FragmentChapters host) {
        super(R.layout.list_item_flashcard_chapter);
        this.host = host;
    }

    @Override
    protected void convert(BaseViewHolder helper, Chapter chapter) {
        // Digits in the title and the count are turned into Persian digits for display.
        helper.setText(R.id.txtTitle, ServiceInitializer.stringToPersianDigits(chapter.title));
        // The number shown is chapter.position followed by a fixed label.
        helper.setText(R.id.txtDesc, ServiceInitializer.stringToPersianDigits(chapter.position + " واژه"));
        // pageCount goes straight to setProgress, so it must fall in the progress bar's range.
        helper.setProgress(R.id.progress, chapter.pageCount);
        // The picture is loaded on every bind, on the calling thread.
        helper.setImageBitmap(R.id.image, chapter.loadImage(host.getActivity()));
    }
}
