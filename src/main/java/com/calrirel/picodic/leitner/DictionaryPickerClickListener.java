/*
 * Looks up the card's front-side text in a dictionary when the picker button is pressed. The text
 * comes from the rich editor, as HTML reduced to plain text, or from the plain field; an empty
 * front stops with a toast. Online dictionaries, embedded ones and those of type 13 are filtered
 * out, and a fixed built-in entry with id 1 is put first. A single-choice dialog then opens with
 * the dictionary stored in Editcard_SelectedDic pre-selected. The chosen dictionary goes to a
 * TextColorOrLookupCallback in mode 1, which does the lookup and fills the back side.
 */
package com.calrirel.picodic.leitner;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.DictionaryChoiceListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DictionaryPickerClickListener implements View.OnClickListener {
    public final ActivityEditCard editCard;

    public DictionaryPickerClickListener(ActivityEditCard activityEditCard) {
        this.editCard = activityEditCard;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text;
        ActivityEditCard activityEditCard = this.editCard;
        if (Settings2.isRichEditorEnabled(activityEditCard)) {
            // Checks the raw HTML first and again after stripping the tags, because markup with no
            // text in it still gives an empty plain string.
            if (TextUtils.isEmpty(activityEditCard.richEditorWord.getHtml())) {
                ToastUtil.showToast(activityEditCard, activityEditCard.getString(R.string.leitner_frontcard_isempty), 0);
                return;
            } else {
                text = String.valueOf(Html.fromHtml(activityEditCard.richEditorWord.getHtml()));
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(activityEditCard, activityEditCard.getString(R.string.leitner_frontcard_isempty), 0);
                    return;
                }
            }
        } else {
            text = activityEditCard.txtWord.getText();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(activityEditCard, activityEditCard.getString(R.string.leitner_frontcard_isempty), 0);
                return;
            }
        }
        // Defaults to 1, the id of the built-in entry placed first below.
        int selectedDicId = AppDbUtils.getPrefInt(activityEditCard, 1, "Editcard_SelectedDic");
        TextColorOrLookupCallback textColorOrLookupCallback = new TextColorOrLookupCallback(1, this, text);
        ArrayList dictionaries = DictionaryDao.getAll(activityEditCard, true);
        // Walks backward so that removing an item does not shift the indexes still to be visited.
        // A dictionary whose checks throw is kept in the list.
        for (int size = dictionaries.size() - 1; size >= 0; size--) {
            try {
                if (((Dictionary) dictionaries.get(size)).isOnline() || ((Dictionary) dictionaries.get(size)).getType() == 13 || ((Dictionary) dictionaries.get(size)).isEmbeded()) {
                    dictionaries.remove(size);
                }
            } catch (Throwable unused) {
            }
        }
        // Both arrays are one longer than the filtered list, with slot 0 for the built-in entry,
        // so captions[i] and ids[i] always describe the same choice.
        CharSequence[] captions = new CharSequence[dictionaries.size() + 1];
        int[] ids = new int[dictionaries.size() + 1];
        captions[0] = "دیکشنری انگلیسی به فارسی و بالعکس";
        ids[0] = 1;
        Iterator iterator = dictionaries.iterator();
        // Stays 0 if the stored id matches no listed dictionary, which pre-selects the built-in
        // entry. For example, stored id 7 found at list position 2 gives selectedIndex 3.
        int selectedIndex = 0;
        int index = 1;
        while (iterator.hasNext()) {
            Dictionary dictionary = (Dictionary) iterator.next();
            captions[index] = dictionary.getCaption();
            ids[index] = dictionary.getId();
            if (dictionary.getId() == selectedDicId) {
                selectedIndex = index;
            }
            index++;
        }
        // A length of 1 means only the built-in entry remains, so the dialog is skipped and that
        // dictionary is looked up directly at the end.
        if (ids.length != 1) {
            DialogBuilder id = new DialogBuilder(activityEditCard, "انتخاب دیکشنری", null);
            List captionList = Arrays.asList(Arrays.copyOf(captions, captions.length));
            // The listener gets the ids array that lines up with the captions, alongside the
            // callback that performs the lookup.
            DictionaryChoiceListener choiceListener = new DictionaryChoiceListener(textColorOrLookupCallback, activityEditCard, ids, 3);
            id.itemLayout = R.layout.list_item_dialog_single_choice;
            id.items = captionList;
            id.checkedItem = selectedIndex;
            id.listAdapterHolder = choiceListener;
            id.isListChoice = true;
            id.setPositiveButton(R.string.select, null);
            id.setNegativeButton(R.string.cancel, null);
            id.show();
            return;
        }
        textColorOrLookupCallback.onResult(DictionaryDao.getById(activityEditCard, ids[0]));
    }
}
