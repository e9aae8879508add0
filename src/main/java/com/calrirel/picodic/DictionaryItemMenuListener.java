/*
 * Dispatches the popup-menu actions for one row of the manage-dictionaries list, built with the
 * row's adapter, dictionary and position. Activation changes are written through DictionaryDao,
 * copied onto the in-memory Dictionary and redrawn. Delete is handed to the adapter. The search
 * and extra-data actions start other activities with the dictionary id under the dicid extra.
 * Change-order opens a numeric input dialog whose confirm button passes the value to an
 * OrderChangeWatcher built from this listener.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ir.tapsell.plus.ButtonEnableWatcher;
import ir.tapsell.plus.DialogDismissClickListener;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.InputDialogConfirmListener;
import ir.tapsell.plus.RangeInputFilter;
import ir.tapsell.plus.FontLoader;

public final class DictionaryItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityManageDictionaries.DictionaryAdapter adapter;
    public final int position;
    public final Dictionary dictionary;

    public DictionaryItemMenuListener(ActivityManageDictionaries.DictionaryAdapter adapter, Dictionary dictionary, int position) {
        this.adapter = adapter;
        this.position = position;
        this.dictionary = dictionary;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btnActive:
                // The state is saved first and then set on the object, so the database and the
                // shown row agree; notifyItemChanged redraws only this position.
                DictionaryDao.setActive(adapter.activity, dictionary, true);
                dictionary.setActive(true);
                adapter.notifyItemChanged(position);
                break;
            case R.id.btnInactive:
                DictionaryDao.setActive(adapter.activity, dictionary, false);
                dictionary.setActive(false);
                adapter.notifyItemChanged(position);
                break;
            case R.id.btnDelete:
                adapter.deleteDictionary(dictionary, position);
                break;
            case R.id.btnSearch:
                // Reads the dictionary from the activity's own adapter at this position rather
                // than using the stored field.
                Dictionary dic = adapter.activity.adp.getItem(position);
                // The search screen opens only when the user has paid or the dictionary is
                // embedded, and the dictionary is not online; in every other case this item does
                // nothing.
                if (adapter.activity.isPayed || dic.isEmbeded()) {
                    if (!dic.isOnline()) {
                        Intent intent = new Intent();
                        intent.putExtra("dicid", dic.getId());
                        AppUtils.startActivitySafely(adapter.activity, ActivitySingleDictionarySearch.class, intent);
                    }
                }
                break;
            case R.id.btnAddExtra:
                Intent intent = new Intent();
                intent.putExtra("dicid", dictionary.getId());
                AppUtils.startActivitySafely(adapter.activity, ActivityDownloadDictionaryExtraData.class, intent);

                break;
            case R.id.btnChangeOrder:
                ActivityManageDictionaries activity = adapter.activity;
                int currentOrder = dictionary.getOrder();
                int total_dicts_count = adapter.activity.adp.getDataSize();
                OrderChangeWatcher orderChangeWatcher = new OrderChangeWatcher(this);

                MaterialAlertDialogBuilder alert = DialogFactory.createBuilder(activity);
                alert.setCancelable(true);
                DialogFactory.applyTitle(activity, alert, "تغییر اولویت", 5);

                LayoutInflater inflater = LayoutInflater.from(activity);
                View ll = inflater.inflate(R.layout.dialog_input_text, null);
                Button yes = ll.findViewById(R.id.btnYes);
                Button no = ll.findViewById(R.id.btnNo);
                EditText txtInput = ll.findViewById(R.id.txtInput);
                txtInput.setText(String.valueOf(currentOrder));
                txtInput.setHint("اولویت");
                txtInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                //Setting Fonts
                Typeface font = FontLoader.getTypeface(activity, 14);
                no.setTypeface(font, 0);
                yes.setTypeface(font, 0);
                yes.setTextSize(16);
                no.setTextSize(16);
                yes.setText("تایید");

                // limits the entered order to 1..number of dictionaries
                RangeInputFilter range = new RangeInputFilter();
                range.minValue = 1;
                // For example, with 5 dictionaries in the list only orders 1 through 5 pass the
                // filter.
                range.maxValue = total_dicts_count;
                txtInput.setFilters(new InputFilter[]{range});
                alert.setView(ll);
                // The dialog is shown before the buttons get their listeners because the returned
                // AlertDialog is passed to the confirm and cancel listeners below.
                AlertDialog dialog = alert.show();
                // The confirm button's enabled state follows the typed text through
                // ButtonEnableWatcher.
                txtInput.addTextChangedListener(new ButtonEnableWatcher(yes));
                yes.setOnClickListener(new InputDialogConfirmListener(orderChangeWatcher, dialog, txtInput, 3, false));
                no.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                break;
            default:
                break;
        }
        // Returning false reports the click to the PopupMenu as not consumed.
        return false;
    }

}
