/*
 * List adapter that binds each string by setting it as the text of the row's root view, which
 * therefore must be a TextView.
 */
package ir.tapsell.plus;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    @Override
    public final void convert(BaseViewHolder holder, String item) {
        ((TextView) holder.itemView).setText(item);
    }

    /**
     * LiNi goes to BaseQuickAdapter as the layout resource id that each row inflates.
     */
    public StringAdapter(int LiNi) {
        super(LiNi);
    }
}
