/*
 * Shows saved translations in a list whose ActionModeAdapter base handles item selection. Each row
 * shows the input and output texts, styled for their languages. Tapping a row sends that record
 * back to the calling activity as its result and closes the history screen. Deleting selected rows
 * first asks for confirmation.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DeleteItemsClickListener;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.PhoneticTextHelper;

import java.util.ArrayList;
import java.util.List;

public final class TranslateHistoryAdapter extends ActionModeAdapter {
    public final ActivityTranslateHistory activity;

    /**
     * The first argument is kept as the activity used for results and dialogs, and the second goes
     * to the base class as its context.
     */
    public TranslateHistoryAdapter(ActivityTranslateHistory activity, ActivityTranslateHistory context, ArrayList values) {
        super(context, R.layout.list_item_translate_history_main, values);
        this.activity = activity;
    }

    @Override
    public int getCardView() {
        // Gives the base class the id of each row's card view.
        return R.id.cardv;
    }

    @Override
    public void convert(BaseViewHolder helper, Object itemToAdd) {
        // Every element of the data list must be a TranslateHistoryItem, or this cast throws.
        final TranslateHistoryItem item = (TranslateHistoryItem) itemToAdd;
        super.convert(helper, item);

        PersianTextView txtInput = (PersianTextView) helper.getView(R.id.txtInput);
        PersianTextView txtOutput = (PersianTextView) helper.getView(R.id.txtOutput);
        txtInput.setText(item.input);
        txtOutput.setText(item.output);

        PhoneticTextHelper.applyLanguageStyle(txtInput, item.inputLanguage, true, 10, true);
        // Input and output differ only in the final flag passed to applyLanguageStyle.
        PhoneticTextHelper.applyLanguageStyle(txtOutput, item.outputLanguage, true, 10, false);
    }

    @Override
    public void OnItemClick(int pos) {
        TranslateHistoryItem item = (TranslateHistoryItem) getItem(pos);

        Intent returnIntent = new Intent();
        // The whole item travels under the "record" extra, which compiles only because
        // TranslateHistoryItem is a type that putExtra accepts.
        returnIntent.putExtra("record", item);
        // The result is set before finish(), so the calling activity receives RESULT_OK together
        // with the record.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    @Override
    public void OnButtonDeleteClick(final List itemsToRemove, final List positions1) {
        // Items are removed only after confirmation, inside the DeleteItemsClickListener callback that receives both the
        // items and their positions.
        DialogBuilder id = new DialogBuilder(activity, activity.getString(R.string.title_translate_history), activity.getString(R.string.delete_items_history));
        id.setYesButton(new DeleteItemsClickListener(this, itemsToRemove, positions1, 1));
        id.setNoButton(null);
        id.show();
    }
}
