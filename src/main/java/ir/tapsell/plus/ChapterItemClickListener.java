/*
 * Bridges a tap in the flat chapter list to FragmentChapters: it writes two per-deck preferences
 * for the tapped row, then hands the Chapter to showManageChapter.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.flashcard.FragmentChapters;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Item click of the flat chapter list: remembers the row for the deck (as the chapter tree does
 * in ItemClickListener) and opens the chapter.
 */
public final class ChapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentChapters fragment;

    public ChapterItemClickListener(FragmentChapters fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Chapter chapter = (Chapter) adapter.getItem(position);
        // The row's adapter position (header included) is what the scroll and ripple use.
        AppDbUtils.putPrefInt(fragment.getContext(), position + adapter.getHeaderLayoutCount(), "lastchapterpos_" + fragment.getDeck().Id);
        // e.g. with one header view, the third chapter (position 2) is saved as 3. Writing -1 as
        // the sub-position replaces any sub-row saved earlier for this deck, and both keys end
        // with the deck Id, so each deck keeps its own place.
        AppDbUtils.putPrefInt(fragment.getContext(), -1, "lastchaptersubpos_" + fragment.getDeck().Id);
        fragment.showManageChapter(chapter);
    }
}
