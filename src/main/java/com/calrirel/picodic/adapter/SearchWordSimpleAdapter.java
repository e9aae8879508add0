/*
 * Binds search results as a flat list with no dictionary headers: text rows (view type 1) and
 * picture rows (view type 2). convert sends each row to its bind method, which fills in the term,
 * the phonetic labels, the vocabulary star and the caption of the entry's dictionary. Clicks go to
 * SearchItemClickListener2, with 0 for text rows and 1 for picture rows.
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
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import com.google.android.material.color.MaterialColors;

import ir.tapsell.plus.SearchItemClickListener2;
import ir.tapsell.plus.EntryItem;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DrawableHelper;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.SentinelHolder;

public abstract class SearchWordSimpleAdapter extends SearchWordAdapterBase {

    public SearchWordSimpleAdapter() {
        // Uses the built-in simple text-row layout.
        this(R.layout.list_item_searchword_simple_text);
    }

    /**
     * A custom text layout must hold the same view ids convertWordText looks up, including
     * txtDictionaryTitle.
     */
    public SearchWordSimpleAdapter(@LayoutRes int textLayResId) {
        super(null);
        addItemType(1, textLayResId);
        addItemType(2, R.layout.list_item_searchword_simple_picture);
    }


    @Override
    public boolean isExpandable() {
        // No row can be expanded here, since no header type is registered.
        return false;
    }

    @Override
    public void initialExpand() {
        // expand nothing because there is only leaf items
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final MultiItemEntity item) {

        final int n = holder.getItemViewType();
        // No header case exists; a view type other than 1 or 2 leaves the row unbound.
        switch (n) {
            case 1:
                convertWordText(holder, item);
                break;
            case 2:
                convertWordPicture(holder, item);
                break;
        }
    }

    /**
     * Same binding as the expandable adapter's text row, except that the translation always uses
     * getSpannedText(true), the dictionary caption is shown, and no customize hook is called;
     * being public, a subclass may override it.
     */
    public void convertWordText(BaseViewHolder holder, MultiItemEntity item) {
        final DictionaryEntry entry = ((EntryItem) item).entry;

        holder.itemView.setOnClickListener(new SearchItemClickListener2(this, holder, entry, 0));
        RelativeLayout vleft = holder.getView(R.id.lytLeft);
        RelativeLayout vright = holder.getView(R.id.lytRight);

        PersianTextView txtTerm;
        TextView txtPhonetic;
        PersianTextView txtWordTranslate;
        ImageView fav;

        // Right-to-left entries show the right half and hide the left half with GONE, so the
        // hidden half takes no space.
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
        txtWordTranslate.setText(entry.getSpannedText(true));


        Drawable star = DrawableHelper.getTintedDrawable(mContext,R.drawable.ic_star_filled_white_18dp,R.color.mysecondaryColor);

        PhoneticTextHelper.applyLanguage(txtWordTranslate, entry.getDictionary().getLangTo(), 10);
        PhoneticTextHelper.applyLanguageStyle(txtTerm, entry.getDictionary().getLangFrom(), true, 10, true);

        Typeface customFont = FontLoader.getTypeface(mContext, 16);
        txtPhonetic.setText("");
        txtPhonetic.setTypeface(customFont);


        // Example: romanization "abc" and audioPath "def" give "UK:/abc/   US:/def/", and both
        // 3-character labels are set bold; if both are empty, the phonetic text stays empty.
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

        // INVISIBLE rather than GONE keeps the star's slot, so terms line up whether or not they
        // are saved.
        if (AppUtils.countEntryInVocabulary(mContext, entry) > 0) {
            fav.setVisibility(View.VISIBLE);
            fav.setImageDrawable(star);
        } else
            fav.setVisibility(View.INVISIBLE);

        // Each row names its own dictionary, as this list has no group headers to show it.
        holder.setText(R.id.txtDictionaryTitle, entry.getDictionary().getCaption());


    }

    /**
     * Picture rows use the left-side views only and show the dictionary caption first.
     */
    private void convertWordPicture(BaseViewHolder holder, MultiItemEntity item) {
        final DictionaryEntry entry = ((EntryItem) item).entry;
        holder.setText(R.id.txtDictionaryTitle, entry.getDictionary().getCaption());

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

        // Bytes are fetched and decoded on every bind; a null bitmap from BitmapFactory clears the
        // image.
        byte[] img_Data = SentinelHolder.loadPicture(entry.entryId,entry.extra);
        Bitmap bmp = BitmapFactory.decodeByteArray(img_Data, 0, img_Data.length);
        img.setImageBitmap(bmp);

        // Passes 1 to the listener to mark a picture row, where text rows pass 0.
        holder.itemView.setOnClickListener(new SearchItemClickListener2(this, holder, entry, 1));
    }

}
