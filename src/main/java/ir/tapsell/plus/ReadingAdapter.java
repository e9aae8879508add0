/*
 * Multi-type list adapter for a reading screen with title, content and divider rows, each mapped
 * to its own layout. For rows that are not dividers, it shows or hides the translation according
 * to the fragment's showTranslate flag. It also applies the fragment's reading typeface, in bold
 * for titles, and fills the word-clickable text view, attaching a word click listener.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentReading;
import com.calrirel.picodic.view.WordClickableTextView;
import com.calrirel.view.PersianTextView;

import java.util.List;

public final class ReadingAdapter extends BaseMultiItemQuickAdapter {
    public final FragmentReading fragment;

    public ReadingAdapter(FragmentReading fragment, List data) {
        super(data);
        this.fragment = fragment;
        // 1: title, 2: content, 3: divider
        this.addItemType(1, R.layout.list_item_reading_title);
        this.addItemType(2, R.layout.list_item_reading);
        this.addItemType(3, R.layout.list_item_divider);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        ReadingItem item = (ReadingItem) o;
        // Divider rows (type 3) receive no binding at all.
        if (item.getItemType() != 3) {
            WordClickableTextView txtContent = holder.getView(R.id.txtContent);
            PersianTextView txtTranslate = holder.getView(R.id.txtTranslate);

            if (fragment.showTranslate) {
                txtTranslate.setVisibility(View.VISIBLE);
                txtTranslate.setText(item.translation);
            } else {
                // GONE rather than INVISIBLE, so a hidden translation takes no space in the row.
                txtTranslate.setVisibility(View.GONE);
            }
            if (item.getItemType() == 1) {
                txtContent.setTypeface(fragment.tfReading, Typeface.BOLD);
            } else {
                txtContent.setTypeface(fragment.tfReading);
            }
            txtContent.setClickableText(item.text);
            // A new TaggedHolder2 with tag 15 is created on every bind.
            txtContent.setOnWordClickListener(new TaggedHolder2(15, this));
        }
    }
}
