/*
 * Receives a picked value in one of two roles, chosen by mode. Mode 0 takes a color int. It colors
 * the back-side editor when the back tab is shown, otherwise the front one, tints the color button
 * and hides the RecyclerView passed as argument. Any other mode takes a Dictionary from
 * DictionaryPickerClickListener. It stores that dictionary as the selected one, looks up the text
 * passed as argument and fills the translation side with the entry found.
 */
package com.calrirel.picodic.leitner;

import android.content.res.ColorStateList;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import ir.tapsell.plus.CategoryListener;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.OcrSupportedLanguages;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.ToastUtil;

public final class TextColorOrLookupCallback implements CategoryListener {
    /**
     * 0 for text color and any other value for dictionary lookup. The mode also decides how
     * context, argument and result are cast.
     */
    public final int mode;
    public final Object context;
    public final Object argument;

    public TextColorOrLookupCallback(int i, Object obj, Object obj2) {
        this.mode = i;
        this.context = obj;
        this.argument = obj2;
    }

    @Override
    public final void onResult(Object result) {
        int intValue;
        Object argument = this.argument;
        Object context = this.context;
        switch (this.mode) {
            case 0:
                intValue = ((Integer) result).intValue();
                ActivityEditCard activityEditCard = (ActivityEditCard) context;
                if (activityEditCard.isBackTab()) {
                    activityEditCard.richEditorTranslate.setTextColor(intValue);
                } else {
                    activityEditCard.richEditorWord.setTextColor(intValue);
                }
                activityEditCard.btnTextcolor.setIconTint(ColorStateList.valueOf(intValue));
                ((RecyclerView) argument).setVisibility(8);
                return;
            default:
                Dictionary dictionary = (Dictionary) result;
                ActivityEditCard activityEditCard2 = ((DictionaryPickerClickListener) context).editCard;
                // Saved before the lookup, so the choice is remembered even when no meaning is
                // found.
                AppDbUtils.putPrefInt(activityEditCard2, dictionary.getId(), "Editcard_SelectedDic");
                DictionaryEntry entry = DictionaryEntryLoader.findEntry(activityEditCard2, dictionary, ((CharSequence) argument).toString());
                // Dictionary 1 gets a second try in dictionary 2 only when its own lookup misses.
                // For example, a word missing from 1 but present in 2 still fills the card.
                if (dictionary.getId() == 1 && entry == null) {
                    entry = DictionaryEntryLoader.findEntry(activityEditCard2, DictionaryDao.getById(activityEditCard2, 2), ((CharSequence) argument).toString());
                }
                if (entry == null) {
                    ToastUtil.showToast(activityEditCard2, "معنی این واژه یافت نشد", 1);
                    return;
                }
                String langTo = entry.getDictionary().getLangTo();
                // The language selector follows the dictionary that actually answered, which after
                // the fallback is dictionary 2 rather than the one picked.
                activityEditCard2.btnLangTo.setSelectedLanguage(LanguageChecker.getLanguageByShortName(langTo));
                // Rich mode loads the entry's HTML into the editor; otherwise only its plain text
                // reaches txtTranslate.
                if (Settings2.getBoolean(activityEditCard2, "leitner_richeditor", true)) {
                    activityEditCard2.richEditorTranslate.setHtml(entry.html);
                    // dicEntry is recorded only for a new card, so in edit mode the existing
                    // card's value is left as it was.
                    if (!activityEditCard2.editMode) {
                        activityEditCard2.dicEntry = entry;
                    }
                    // Only dictionaries listed in styledDictionaries get a stylesheet. Its path is
                    // built from the dictionary id, using style_dark.css under a dark theme; for
                    // example, id 5 in dark mode loads styles/5/style_dark.css.
                    if (OcrSupportedLanguages.styledDictionaries.contains(entry.dictionaryId)) {
                        activityEditCard2.richEditorTranslate.loadStylesheet(CoroutineCallUtils.isDarkTheme(activityEditCard2) ? "file:///android_asset/styles/" + entry.dictionaryId + "/style_dark.css" : "file:///android_asset/styles/" + entry.dictionaryId + "/style.css");
                        return;
                    }
                    return;
                }
                activityEditCard2.txtTranslate.setText(entry.getPlainText());
                return;
        }
    }
}
