/*
 * Handles text typed into the change-order field of a dictionary's menu. The typed number is
 * treated as a 1-based target slot. The dictionary at the menu's position is moved there, and then
 * reOrderDics is asked to apply the new order. Every failure is caught, printed and logged under
 * one tag.
 */
package com.calrirel.picodic;

import android.text.Editable;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SearchCallback;

public final class OrderChangeWatcher implements SearchCallback {

    public final DictionaryItemMenuListener state;
    public OrderChangeWatcher(DictionaryItemMenuListener state) {
        this.state = state;
    }

    // Moves the dictionary to the 1-based position typed by the user
    @Override
    public final void afterTextChanged(Editable editable) {

        DictionaryItemMenuListener state = this.state;
        try {

            // Converts to a 0-based index: typing "3" gives 2. Non-numeric or empty text throws
            // here and reaches the outermost catch, so the list is left untouched.
            int intValue = Integer.parseInt(editable.toString()) - 1;
            ActivityManageDictionaries.DictionaryAdapter adapter = state.adapter;
            int i = state.position;

            try {

                Dictionary dictionary = adapter.manageActivity.adp.getItem(i);
                ActivityManageDictionaries.DictionaryAdapter adapter2 = state.adapter;

                try {
                    // The item is removed before being inserted at the target index.
                    adapter2.manageActivity.adp.remove(i);
                    try {
                        adapter2.manageActivity.adp.addData(intValue, dictionary);
                    } catch (Throwable e) {
                        // If insertion throws, for instance for an index outside the list, the
                        // item is put back at its old position before rethrowing, so it is not
                        // lost.
                        adapter2.manageActivity.adp.addData(i, dictionary);
                        throw e;
                    }
                    // Reached only when the move succeeded; after a failed insert, reOrderDics is
                    // skipped.
                    adapter2.manageActivity.reOrderDics();

                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logException("AMD-btnChangeOrder", e);
                }

            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logException("AMD-btnChangeOrder", e);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("AMD-btnChangeOrder", e);
        }
    }
}
