package com.calrirel.picodic;

import android.text.Editable;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Jd;

public final class OrderChangeWatcher implements Jd {

    public final DictionaryItemMenuListener state;
    public OrderChangeWatcher(DictionaryItemMenuListener state) {
        this.state = state;
    }

    // Moves the dictionary to the 1-based position typed by the user
    @Override
    public final void F(Editable editable) {

        DictionaryItemMenuListener state = this.state;
        try {

            int intValue = Integer.parseInt(editable.toString()) - 1;
            ActivityManageDictionaries.DictionaryAdapter adapter = state.adapter;
            int i = state.position;

            try {

                Dictionary dictionary = adapter.manageActivity.adp.getItem(i);
                ActivityManageDictionaries.DictionaryAdapter adapter2 = state.adapter;

                try {
                    // The item is removed before reinsertion, so the target index counts from the
                    // shortened list.
                    adapter2.manageActivity.adp.remove(i);
                    adapter2.manageActivity.adp.addData(intValue, dictionary);
                    // reOrderDics runs only after a successful move, keeping the stored order in
                    // step with the list.
                    adapter2.manageActivity.reOrderDics();

                } catch (Throwable e) {
                    e.printStackTrace();
                    Dc.s("AMD-btnChangeOrder", e);
                }

            } catch (Throwable e) {
                e.printStackTrace();
                Dc.s("AMD-btnChangeOrder", e);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Dc.s("AMD-btnChangeOrder", e);
        }
    }
}
