/*
 * Handles the confirm button of a delete-dictionary dialog for one row of the manage-dictionaries
 * list. On click it deletes the dictionary's local files and database record, marks it inactive,
 * drops the row from the adapter, asks the activity to reorder the remaining dictionaries, and
 * shows a toast. The adapter, dictionary and row position are fixed when the listener is built.
 */
package com.calrirel.picodic;

import android.content.DialogInterface;
import android.widget.Toast;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.ToastUtil;

public final class DictionaryDeleteListener implements DialogInterface.OnClickListener {
    public final ActivityManageDictionaries.DictionaryAdapter adapter;
    public final Dictionary dictionary;
    public final int position;

    public DictionaryDeleteListener(ActivityManageDictionaries.DictionaryAdapter adapter, Dictionary dictionary, int position) {
        this.adapter = adapter;
        this.dictionary = dictionary;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int wmPosition = position;
        Dictionary wmDictionary = dictionary;
        ActivityManageDictionaries.DictionaryAdapter wmAdapter = adapter;
        // Any exception from these steps is printed, logged under the AMD-deleteDictionary tag and
        // shown as an error toast, so it never leaves the dialog callback. Steps already finished
        // before the exception are not undone.
        try {
            FileUtils.deletePathQuietly(wmDictionary.getLocalPath(wmAdapter.activity));
            DictionaryDao.delete(wmAdapter.activity, wmDictionary);
            DictionaryDao.setActive(wmAdapter.activity, wmDictionary, false);
            wmAdapter.remove(wmPosition);
            wmAdapter.notifyItemRemoved(wmPosition);
            wmAdapter.activity.reOrderDics();
            ToastUtil.showToast(wmAdapter.activity, "دیکشنری حذف شد", Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("AMD-deleteDictionary", e);
            ToastUtil.showToast(wmAdapter.activity, "خطا در حذف دیکشنری", Toast.LENGTH_LONG);
        }
    }
}
