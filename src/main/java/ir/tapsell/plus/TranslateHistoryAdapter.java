/*
 * Drag-capable list adapter that binds translation history items to rows. Each row shows the input
 * text and its translation in two PersianTextViews, and each view is styled for its own language.
 * Both calls pass the same styling arguments except the last flag, which is true for the input and
 * false for the output.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.view.PersianTextView;

import java.util.List;

public final class TranslateHistoryAdapter extends BaseItemDraggableAdapter<TranslateHistoryItem, BaseViewHolder> {
    public TranslateHistoryAdapter(int layoutResId, List<TranslateHistoryItem> data) {
        super(layoutResId, data);
    }
    @Override
    public final void convert(BaseViewHolder helper, TranslateHistoryItem item) {
        PersianTextView txtInput =(PersianTextView) helper.getView(com.calrirel.picodic.R.id.txtInput);
        PersianTextView txtOutput =(PersianTextView) helper.getView(com.calrirel.picodic.R.id.txtOutput);
        txtInput.setText(item.input);
        txtOutput.setText(item.output);
        PhoneticTextHelper.applyLanguageStyle(txtInput, item.inputLanguage,true, 10, true);
        PhoneticTextHelper.applyLanguageStyle(txtOutput, item.outputLanguage,true, 10, false);
    }
}
