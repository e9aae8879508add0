/*
 * Binds search results into an expandable list in which dictionary header rows (view type 0) sit
 * above word rows (type 1) and picture rows (type 2). convert sends each row to a bind method by
 * its view type, and each bind method attaches a click listener to the row. In single-expand mode,
 * expandSingle collapses every group, corrects the target position for the rows that vanished,
 * stores it in prevPosExpanded, then expands the target and scrolls to it. clear resets that
 * stored position, so the next expandSingle skips the collapse pass.
 */
package com.calrirel.picodic.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.google.android.material.color.MaterialColors;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DictionaryItemClickListener;
import ir.tapsell.plus.ItemClickListener;
import ir.tapsell.plus.DictionaryGroupItem;
import ir.tapsell.plus.EntryItem;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DrawableHelper;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.SentinelHolder;

public abstract class SearchWordExpandableAdapter extends SearchWordAdapterBase {

    /**
     * Adapter position of the group last opened by expandSingle; -1 means none is recorded.
     */
    private int prevPosExpanded = -1;
    /**
     * Container scrolled after an expansion; when null, nothing scrolls.
     */
    private View scrollView;
    /**
     * When true, the translation is bound with getSpannedText(false), otherwise with
     * getSpannedText(true).
     */
    private boolean floatMode;

    /**
     * The layout getters are overridable yet called here, so any override runs before the
     * subclass's own fields are set and must not read them.
     */
    public SearchWordExpandableAdapter(View scrollView, boolean expandAll, boolean floatMode) {
        super(null);
        this.scrollView = scrollView;
        this.floatMode = floatMode;
        // Picks between expand-all mode and the single-expand mode that expandSingle and
        // initialExpand branch on.
        setMustExpandAll(expandAll);
        addItemType(0, getLayoutLevelDictionary());
        addItemType(1, getLayoutLevelWord());
        addItemType(2, R.layout.list_row_picture);
    }


    @Override
    public abstract void onWordItemClick(BaseViewHolder holder, DictionaryEntry item);

    @Override
    public boolean isExpandable() {
        return true;
    }

    /**
     * Does nothing on an empty list; in expand-all mode it only toggles the given group and keeps
     * no record of it.
     */
    public final void expandSingle(int position, boolean expand) {
        if (getDataCount() == 0) {
            return;
        }

        if(mustExpandAll()){
            if (expand) {
                expand(position, true, true);
            } else {
                collapse(position, true, true);
            }
            return;
        }

        // Total child rows removed by collapseAll, later used to shift the target position and to
        // decide whether to scroll.
        int scrollDeltaPosition = 0;

        if (prevPosExpanded > -1) {
            scrollDeltaPosition = collapseAll();
            notifyDataSetChanged();
        }

        // collapsing the groups above the target shifts its position up
        if (position > prevPosExpanded) {
            // Example: the group at 2 is open with 4 children and the group at 9 is tapped;
            // collapsing removes 4 rows, so the target becomes 9 - 4 = 5.
            position -= scrollDeltaPosition;
        }

        // Stored before expanding so the next call knows a group is open and collapses first.
        prevPosExpanded = position;

        if (prevPosExpanded > -1) {
            if (expand) {
                expand(position, true, true);
                if (scrollView != null) {
                    // Scrolls only when rows were removed above, since otherwise the target row
                    // has not moved.
                    if(scrollDeltaPosition != 0) {
                        if (scrollView instanceof RecyclerView) {
                            ((RecyclerView) scrollView).scrollToPosition(position);
                        } else {
                            // For any other container, the row's top in the adapter's RecyclerView
                            // is used as the scroll offset; a row that is not laid out yields no
                            // holder, and then nothing scrolls.
                            RecyclerView.ViewHolder current = getRecyclerView().findViewHolderForLayoutPosition(position);
                            if (current != null) {
                                View view1 = current.itemView;
                                scrollView.scrollTo(0, view1.getTop());
                            }
                        }
                    }
                }
            } else {
                collapse(position, true, true);
            }
        }
    }

    /**
     * Walks from the last data row (offset by the header count) down to the first, collapsing each
     * row without animation and summing the child rows removed. Going backwards keeps every index
     * still to be visited valid, because a collapse only removes rows after its own index.
     * Example: with 2 headers and 5 items, indices 6 down to 2 are visited.
     */
    private int collapseAll() {
        int index = mData.size() - 1 + getHeaderLayoutCount();
        int count = 0;
        while (index >= getHeaderLayoutCount()) {
            count += collapse(index, false, true);
            index--;
        }
        return count;
    }

    @Override
    public void clear() {
        // After the data is cleared, a stale stored position would make the next expandSingle run
        // a collapse pass.
        super.clear();
        prevPosExpanded = -1;
    }

    @Override
    public void initialExpand() {
        // In single mode, only the group at position 0 is opened.
        if (mustExpandAll())
            expandAll();
        else
            expandSingle(0, true);
    }


    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        final int n = holder.getItemViewType();
        // A view type other than 0, 1 or 2 leaves the row unbound.
        switch (n) {
            case 0:
                convertDictionary(holder, item);
                break;
            case 1:
                convertWordText(holder, item);
                break;
            case 2:
                convertWordPicture(holder, item);
                break;
        }
    }

    @Override
    public void onPictureItemClick(BaseViewHolder holder, DictionaryEntry item) {
        onWordItemClick(holder, item);
    }

    private void convertDictionary(BaseViewHolder holder, MultiItemEntity item) {
        // Rows of type 0 always hold a DictionaryGroupItem, and its caption is the header text.
        DictionaryGroupItem entry = (DictionaryGroupItem) item;
        holder.setText(R.id.lblListHeader, entry.caption);
        ImageView imageView = holder.getView(R.id.imgArrow);

        // The arrow shows a minus icon while the group is open and a plus icon while it is closed,
        // so it must be rebound after every expand or collapse.
        if (entry.isExpanded()) {
            imageView.setImageResource(R.drawable.ic_remove_black_24dp);
        } else {
            imageView.setImageResource(R.drawable.ic_add_black_24dp);
        }

        // A tap opens a closed group (closing the others unless all stay open) and closes an open one.
        holder.itemView.setOnClickListener(new ItemClickListener(this, entry, holder, 9));
    }

    /**
     * Override to swap the word-row layout; it must still hold every view id that convertWordText
     * looks up.
     */
    @LayoutRes
    public int getLayoutLevelWord(){
        return R.layout.list_row;
    }

    @LayoutRes
    public int getLayoutLevelDictionary(){
        return R.layout.list_group;
    }

    /**
     * Hook called last in convertWordText, so changes made here override the default binding;
     * picture rows never call it.
     */
    public void customizeWordItem(BaseViewHolder holder){}

    /**
     * Shows only the right-aligned or the left-aligned half of the row, depending on text
     * direction, and binds that half's term, phonetic and star views; the translation view is
     * shared by both halves.
     */
    private void convertWordText(BaseViewHolder holder, MultiItemEntity item) {
        final DictionaryEntry entry = ((EntryItem) item).entry;

        holder.itemView.setOnClickListener(new DictionaryItemClickListener(this, holder, entry, 0));
        RelativeLayout vleft = holder.getView(R.id.lytLeft);
        RelativeLayout vright = holder.getView(R.id.lytRight);

        PersianTextView txtTerm;
        TextView txtPhonetic;
        PersianTextView txtWordTranslate;
        ImageView fav;

        if (entry.isRightToLeft()) {
            vright.setVisibility(View.VISIBLE);
            vleft.setVisibility(View.GONE);

            txtTerm = holder.getView(R.id.txtWordRight);
            txtPhonetic = holder.getView(R.id.txtPhoneticRight);
            fav = holder.getView(R.id.btnFavRight);
        } else {
            vright.setVisibility(View.GONE);
            vleft.setVisibility(View.VISIBLE);

            txtTerm = holder.getView(R.id.txtWordLeft);
            txtPhonetic = holder.getView(R.id.txtPhoneticLeft);
            fav = holder.getView(R.id.btnFavLeft);
        }

        txtWordTranslate = holder.getView(R.id.txtTranslate);
        txtTerm.setText(entry.trimPrefix);
        txtWordTranslate.setText(entry.getSpannedText(!floatMode));


        Drawable star = DrawableHelper.getTintedDrawable(mContext,R.drawable.ic_star_filled_white_18dp,R.color.mysecondaryColor);

        // The translation is styled for the dictionary's target language and the term for its
        // source language.
        PhoneticTextHelper.applyLanguage(txtWordTranslate, entry.getDictionary().getLangTo(), 10);
        PhoneticTextHelper.applyLanguageStyle(txtTerm, entry.getDictionary().getLangFrom(), true, 10, true);

        Typeface customFont = FontLoader.getTypeface(mContext,16);
        txtPhonetic.setText("");
        txtPhonetic.setTypeface(customFont);


        // Example: romanization "abc" with an empty audioPath gives "UK:/abc/"; with audioPath
        // "def" added it gives "UK:/abc/   US:/def/"; audioPath alone gives "   US:/def/". Each
        // 3-character label found is then made bold.
        String phonetic = "";
        if (!TextUtils.isEmpty(entry.romanization)) {
            phonetic = "UK:/" + entry.romanization + "/";
        }

        if (!TextUtils.isEmpty(entry.audioPath)) {
            phonetic += "   US:/" + entry.audioPath + "/";
        }
        if (!TextUtils.isEmpty(phonetic)) {
            final SpannableString s = new SpannableString(phonetic);
            int i = phonetic.indexOf("UK:");
            if (i > -1)
                s.setSpan(new StyleSpan(Typeface.BOLD), i, i + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = phonetic.indexOf("US:");
            if (i > -1)
                s.setSpan(new StyleSpan(Typeface.BOLD), i, i + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtPhonetic.setText(s);
        } else {
            txtPhonetic.setText("");
        }

        // The star appears only when the entry is counted in the vocabulary; INVISIBLE keeps its
        // space, so the row layout does not shift.
        if (AppUtils.countEntryInVocabulary(mContext, entry) > 0) {
            fav.setVisibility(View.VISIBLE);
            fav.setImageDrawable(star);
        } else
            fav.setVisibility(View.INVISIBLE);

        customizeWordItem(holder);

    }


    /**
     * Picture rows always use the left-side views. The picture bytes come from
     * SentinelHolder.loadPicture by entry id and extra and are decoded on every bind; if
     * BitmapFactory cannot decode them it returns null, which clears the image.
     */
    private void convertWordPicture(BaseViewHolder holder, MultiItemEntity item) {
        final DictionaryEntry entry = ((EntryItem) item).entry;

        PersianTextView txtword = holder.getView(R.id.txtWordLeft);
        ImageView fav = holder.getView(R.id.btnFavLeft);
        ImageView img = holder.getView(R.id.img);


        txtword.setText(entry.trimPrefix);
        Drawable star = DrawableHelper.getTintedDrawableWithColor(mContext, R.drawable.ic_star_white_18dp,MaterialColors.getColor(mContext, R.attr.colorPrimaryDark, -1));

        if (AppUtils.countEntryInVocabulary(mContext, entry) > 0) {
            fav.setVisibility(View.VISIBLE);
            fav.setImageDrawable(star);
        } else
            fav.setVisibility(View.INVISIBLE);

        byte[] img_Data = SentinelHolder.loadPicture(entry.entryId,entry.extra);
        Bitmap bmp = BitmapFactory.decodeByteArray(img_Data, 0, img_Data.length);
        img.setImageBitmap(bmp);

        // Picture rows pass 1 to the listener where text rows pass 0.
        holder.itemView.setOnClickListener(new DictionaryItemClickListener(this, holder, entry, 1));
    }
}
