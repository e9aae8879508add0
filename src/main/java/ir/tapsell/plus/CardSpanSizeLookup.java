/*
 * Tells the grid how many columns each card row spans by asking the wrapped CardItemAdapter for
 * that row's view type.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.adapter.CardItemAdapter;

/**
 * Half-width cards (type 3) take one column of the grid; every other card type takes the whole
 * row.
 */
public final class CardSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    public final CardItemAdapter adapter;

    public CardSpanSizeLookup(CardItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // With a span count of 2, two type-3 cards share a row side by side, while a card of any
        // other type fills its row alone.
        return adapter.getItemViewType(position) == 3 ? 1 : gridLayoutManager.getSpanCount();
    }
}
