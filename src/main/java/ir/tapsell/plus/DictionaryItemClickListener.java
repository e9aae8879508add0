/*
 * Click listener that passes a click on a search result row to the adapter, together with the
 * row's holder and dictionary entry. kind 0 sends it to the word handler; any other kind sends it
 * to the picture handler.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.adapter.SearchWordExpandableAdapter;

public final class DictionaryItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchWordExpandableAdapter adapter;
    public final BaseViewHolder holder;
    public final DictionaryEntry entry;

    /**
     * The trailing int is stored as kind and picks the handler on each click.
     */
    public DictionaryItemClickListener(SearchWordExpandableAdapter searchWordExpandableAdapter, BaseViewHolder baseViewHolder, DictionaryEntry entry, int i) {
        this.kind = i;
        this.adapter = searchWordExpandableAdapter;
        this.holder = baseViewHolder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.onWordItemClick(this.holder, this.entry);
                break;
            default:
                this.adapter.onPictureItemClick(this.holder, this.entry);
                break;
        }
    }
}
