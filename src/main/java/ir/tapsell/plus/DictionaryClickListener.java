/*
 * Click listener for a row in the dictionary management list that forwards each tap to one of two
 * static handlers on the adapter.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.ActivityManageDictionaries;

public final class DictionaryClickListener implements View.OnClickListener {
    /**
     * Mode 0 routes to the primary handler, and every other value goes to the secondary handler.
     */
    public final int mode;
    public final ActivityManageDictionaries.DictionaryAdapter adapter;
    public final BaseViewHolder holder;
    public final View view;

    public DictionaryClickListener(ActivityManageDictionaries.DictionaryAdapter dictionaryAdapter, View view, BaseViewHolder baseViewHolder, int i) {
        this.mode = i;
        this.adapter = dictionaryAdapter;
        this.view = view;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityManageDictionaries.DictionaryAdapter.onPrimaryClick(this.adapter, this.view, this.holder, view);
                return;
            default:
                ActivityManageDictionaries.DictionaryAdapter.onSecondaryClick(this.adapter, this.view, this.holder, view);
                return;
        }
    }
}
