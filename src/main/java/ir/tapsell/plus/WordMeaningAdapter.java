/*
 * Expandable search-result adapter shown inside a DictionaryWindowService window. It supplies its
 * group and row layouts, decorates each word row with speaker, copy, share and info buttons, and
 * wires them to WordActionClickListener with action codes 0 to 4. Tapping a word toggles that
 * row's menu and saves the word to history; tapping a picture opens the meaning screen and then
 * calls close on the window with this adapter's index.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.adapter.SearchWordExpandableAdapter;
import com.calrirel.view.PersianTextView;

public final class WordMeaningAdapter extends SearchWordExpandableAdapter {
    /**
     * Passed to window.close after a picture item opens the meaning screen.
     */
    public final int index;
    /**
     * Declared as DictionaryWindowService but used through its TouchEventHandler type for the
     * context and close.
     */
    public final DictionaryWindowService window;

    public WordMeaningAdapter(DictionaryWindowService dictionaryWindowService, RecyclerView recyclerView, boolean expanded, int index) {
        super(recyclerView, expanded, true);
        this.window = dictionaryWindowService;
        this.index = index;
    }

    @Override
    public final void customizeWordItem(BaseViewHolder baseViewHolder) {
        // The item at this adapter position must be an EntryItem; its entry drives every button
        // set up below.
        DictionaryEntry dictionaryEntry = ((EntryItem) getItem(baseViewHolder.getAdapterPosition())).entry;
        // speakerIcon is white and gets layered over a flag; speakerDrawable uses the theme accent
        // color and stands alone on the single speaker button.
        Drawable speakerIcon = DrawableHelper.getTintedDrawable(this.mContext, R.drawable.ic_speaker_glyph_black_rtl_24dp, R.color.white);
        Context context = this.mContext;
        int themeColor = ThemeUtils.getAccentColor(context);
        Drawable speakerDrawable = DrawableHelper.getTintedDrawableWithColor(context, R.drawable.speaker_24_rtl, themeColor);
        Drawable copyIcon = DrawableHelper.getTintedDrawable(this.mContext, R.drawable.ic_content_copy_white_24dp, R.color.myTextColorSecondary);
        Drawable shareIcon = DrawableHelper.getTintedDrawable(this.mContext, R.drawable.ic_share_white_rtl_24dp, R.color.myTextColorSecondary);
        Drawable infoIcon = DrawableHelper.getTintedDrawable(this.mContext, R.drawable.ic_info_outline_black_24dp, R.color.myTextColorSecondary);
        PersianTextView persianTextView = (PersianTextView) baseViewHolder.getView(R.id.btnSpeakUK);
        PersianTextView persianTextView2 = (PersianTextView) baseViewHolder.getView(R.id.btnSpeakUS);
        PersianTextView persianTextView3 = (PersianTextView) baseViewHolder.getView(R.id.btnCopy);
        PersianTextView persianTextView4 = (PersianTextView) baseViewHolder.getView(R.id.btnShare);
        PersianTextView persianTextView5 = (PersianTextView) baseViewHolder.getView(R.id.btnMore);
        // Sets up the translation text for the dictionary's target language.
        PhoneticTextHelper.applyLanguage((PersianTextView) baseViewHolder.getView(R.id.txtTranslate), dictionaryEntry.getDictionary().getLangTo(), 14);
        // Grey multiplied into the flag bitmaps so both flags share one muted tint; flags that
        // aren't BitmapDrawable keep their own colors.
        int color = this.mContext.getResources().getColor(R.color.md_grey_400);
        Drawable ukFlag = this.mContext.getResources().getDrawable(R.drawable.ic_languag_united_kingdom);
        if (ukFlag instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ukFlag;
            if (bitmapDrawable != null) {
                bitmapDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            }
        }
        // The UK button always gets the flag with the white speaker on top, even in the cases
        // below that hide it.
        persianTextView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) new LayerDrawable(new Drawable[]{ukFlag, speakerIcon}), (Drawable) null, (Drawable) null);
        persianTextView3.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, copyIcon, (Drawable) null, (Drawable) null);
        persianTextView4.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, shareIcon, (Drawable) null, (Drawable) null);
        persianTextView5.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, infoIcon, (Drawable) null, (Drawable) null);
        // Three cases: an unrestricted English source shows both UK and US buttons; an
        // unrestricted other language hides UK and shows one clickable speaker; a restricted
        // language hides UK and marks the speaker unclickable.
        if (LanguageChecker.isNotRestricted(dictionaryEntry.getDictionary().getLangFrom())) {
            persianTextView2.setClickable(true);
            if (dictionaryEntry.getDictionary().getLangFrom().equals("en")) {
                // 0 is View.VISIBLE, so the UK button shows next to the US one.
                persianTextView.setVisibility(0);
                persianTextView2.setText("US");
                Drawable usFlag = this.mContext.getResources().getDrawable(R.drawable.ic_languag_usa);
                if (usFlag instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable2 = (BitmapDrawable) usFlag;
                    if (bitmapDrawable2 != null) {
                        bitmapDrawable2.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                    }
                }
                persianTextView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) new LayerDrawable(new Drawable[]{usFlag, speakerIcon}), (Drawable) null, (Drawable) null);
            } else {
                // 8 is View.GONE, so the hidden UK button takes no layout space.
                persianTextView.setVisibility(8);
                persianTextView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, speakerDrawable, (Drawable) null, (Drawable) null);
                persianTextView2.setText("\u062a\u0644\u0641\u0638");
            }
        } else {
            persianTextView.setVisibility(8);
            persianTextView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, speakerDrawable, (Drawable) null, (Drawable) null);
            persianTextView2.setClickable(false);
            persianTextView2.setText("\u062a\u0644\u0641\u0638");
        }
        // Each button gets its own action code: 0 for btnSpeakUS, 1 for btnSpeakUK, 2 for copy, 3
        // for share and 4 for the more button.
        persianTextView2.setOnClickListener(new WordActionClickListener(this, dictionaryEntry, 0));
        persianTextView.setOnClickListener(new WordActionClickListener(this, dictionaryEntry, 1));
        persianTextView3.setOnClickListener(new WordActionClickListener(this, dictionaryEntry, 2));
        persianTextView4.setOnClickListener(new WordActionClickListener(this, dictionaryEntry, 3));
        persianTextView5.setOnClickListener(new WordActionClickListener(this, dictionaryEntry, 4));
    }

    @Override
    public final int getLayoutLevelDictionary() {
        // Group rows use the floating-list group layout and word rows the meaning row layout.
        return R.layout.list_group_float;
    }

    @Override
    public final int getLayoutLevelWord() {
        return R.layout.list_row_meaning;
    }

    @Override
    public final void onPictureItemClick(BaseViewHolder baseViewHolder, DictionaryEntry dictionaryEntry) {
        // Opens the entry's meaning screen from the window's context with the flag true, then
        // calls close with this adapter's index.
        TouchEventHandler handler = this.window;
        ActivityWordMean.show(handler.context, dictionaryEntry, true);
        handler.close(this.index);
    }

    @Override
    public final void onWordItemClick(BaseViewHolder baseViewHolder, DictionaryEntry dictionaryEntry) {
        View view = baseViewHolder.getView(R.id.lytMenu);
        // Toggles the menu between GONE (8) and VISIBLE (0); any other state, such as INVISIBLE,
        // also ends up GONE.
        if (view.getVisibility() == 8) {
            view.setVisibility(0);
        } else {
            view.setVisibility(8);
        }
        // History is saved on every tap, whether the menu opened or closed.
        ServiceInitializer.saveWordHistory(this.mContext, dictionaryEntry);
    }
}
