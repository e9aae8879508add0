/*
 * Holds the context and adapter it was built with. Each click opens a fresh create-list dialog,
 * and the dialog's callback puts the created item into that adapter.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.calrirel.picodic.VocabularyItem;

/**
 * The "new list" button of the choose-lists dialog (kind 14): asks for a list name and adds the
 * created list to the dialog's adapter, on top when addOnTop is set, else at the end.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final Context context;
    public final ArrayAdapter<VocabularyItem> adapter;
    public final int kind;
    public final boolean addOnTop;

    public ActionButtonListener(Context context, ArrayAdapter<VocabularyItem> adapter, int kind, boolean addOnTop) {
        this.context = context;
        this.adapter = adapter;
        this.kind = kind;
        this.addOnTop = addOnTop;
    }

    @Override
    public void onClick(View view) {
        VocabularyDialogs.showCreateVocabularyDialog(context, item -> {
            if (addOnTop) {
                // Index 0 places the new list before all existing ones.
                adapter.insert(item, 0);
            } else {
                adapter.add(item);
            }
            // ArrayAdapter's insert and add already notify when notifyOnChange is on; this call
            // also covers an adapter where it was turned off.
            adapter.notifyDataSetChanged();
        });
    }
}
