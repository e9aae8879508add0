/*
 * Click listener for a vocabulary row's Leitner button that moves the entry into or out of the
 * Leitner box, choosing the path from the adapter's checkedCache. Both paths end with refresh,
 * which resets the entry's cached state and redraws the button.
 */
package ir.tapsell.plus;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.Category;

/**
 * Leitner box of a vocabulary entry row: a word already in the Leitner box is removed after a
 * confirmation, otherwise it is added to the category the user picks.
 */
public final class LeitnerToggleListener implements View.OnClickListener {
    public final VocabularyEntriesAdapter adapter;
    public final VocabularyEntryRecord record;
    public final ImageButton checkBox;

    public LeitnerToggleListener(VocabularyEntriesAdapter adapter, VocabularyEntryRecord record, ImageButton checkBox) {
        this.adapter = adapter;
        this.record = record;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = adapter.fragment.getActivity();
        DictionaryEntry entry = record.entry;
        // The cache entry is removed before the redraw, so the cache no longer holds the
        // pre-toggle state when the button is updated.
        Listener refresh = () -> {
            adapter.checkedCache.remove(entry);
            adapter.updateCheckBox(checkBox, entry);
        };
        // Boolean.TRUE.equals treats a missing or null cache value as not checked, so an unknown
        // state leads to adding.
        if (Boolean.TRUE.equals(adapter.checkedCache.get(entry))) {
            DialogBuilder dialog = DialogFactory.create(activity, R.string.title_leitnerBox, R.string.remove_card_leitner);
            dialog.setYesButton(new DialogClickListener3(activity, entry, refresh, 6));
            dialog.setNoButton(null);
            dialog.show();
        } else {
            CategoryPickerDialog.show(activity, activity.getString(R.string.title_leitnerBox), category -> {
                SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);
                AppDbUtils.insertCard(activity, database, entry, true, entry.trimPrefix, entry.getPlainText(), ((Category) category).id, false);
                // The database is closed before the toast and refresh, so refresh runs only after
                // the insert has finished.
                database.close();
                ToastUtil.showShortToast(activity, R.string.added_leitner);
                refresh.onDone();
            });
        }
    }
}
