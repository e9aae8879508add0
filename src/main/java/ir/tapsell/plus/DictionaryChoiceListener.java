/*
 * Maps the tapped index to ids[which] and passes whatever DictionaryDao.getById returns for it to
 * callback.onResult; kind is stored but not read.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * Hands the dictionary chosen in the picker dialog (by its position in ids) to the callback.
 */
public final class DictionaryChoiceListener implements ChoiceListener {
    public final CategoryListener callback;
    public final Context context;
    public final int[] ids;
    public final int kind;

    public DictionaryChoiceListener(CategoryListener callback, Context context, int[] ids, int kind) {
        this.callback = callback;
        this.context = context;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int which) {
        // A negative index is dropped before the array read; an index at or past ids.length still
        // throws ArrayIndexOutOfBoundsException.
        if (which < 0) {
            return;
        }
        callback.onResult(DictionaryDao.getById(context, ids[which]));
    }
}
