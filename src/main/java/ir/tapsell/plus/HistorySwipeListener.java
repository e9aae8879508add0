/*
 * Swipe handler for the translation history list. A swiped row is removed from the fragment's
 * adapter, and its database row, matched on the item's created value, is deleted from the
 * translatehistory table.
 */
package ir.tapsell.plus;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.calrirel.picodic.v2.FragmentTranslate;

public final class HistorySwipeListener extends ItemSwipeListenerBase {
    /**
     * The owning screen, whose historyAdapter and activity are read on every swipe.
     */
    public final FragmentTranslate fragment;

    public HistorySwipeListener(FragmentTranslate fragmentTranslate) {
        this.fragment = fragmentTranslate;
    }

    /**
     * No action is needed when a swipe begins; only a finished swipe changes data.
     */
    @Override
    public final void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        FragmentTranslate fragmentTranslate = this.fragment;
        try {
            int layoutPosition = viewHolder.getLayoutPosition();
            // The item is read before removal so its created key is still available for the
            // database delete.
            TranslateHistoryItem translateHistoryItem = (TranslateHistoryItem) fragmentTranslate.historyAdapter.getItem(layoutPosition);
            // The adapter data and view are changed only for a valid position; the database delete
            // below does not depend on this check.
            if (fragmentTranslate.historyAdapter.inRange(layoutPosition)) {
                fragmentTranslate.historyAdapter.getData().remove(layoutPosition);
                fragmentTranslate.historyAdapter.notifyItemRemoved(layoutPosition);
                fragmentTranslate.historyDataChanged();
            }
            FragmentActivity activity = fragmentTranslate.getActivity();
            if (translateHistoryItem != null) {
                // A new helper is opened and closed for each swipe; the delete matches every row
                // with the same created value.
                SQLiteOpenHelper helper = new UserDbHelper(activity, 3);
                helper.getWritableDatabase()
                        .delete("translatehistory", "created = ?", new String[]{String.valueOf(translateHistoryItem.created)});
                helper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.report("AT-onItemSwiped", e);
        }
    }
}
