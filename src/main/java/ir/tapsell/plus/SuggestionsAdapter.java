/*
 * Quick adapter whose layout is chosen by the caller. That layout must contain a txtSuggestion
 * text view, which receives each word.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;

/**
 * Spelling suggestions, one word a row.
 */
public final class SuggestionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SuggestionsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.txtSuggestion, item);
    }
}
