/*
 * List adapter for the vocabulary lists shown by FragmentVocabularyList, built on
 * ActionModeAdapter's selection mode. Each row shows the list title and a word count passed
 * through ServiceInitializer.stringToPersianDigits, and its menu button gets a new click listener.
 * Tapping a row asks the fragment to show that list's entries. Deleting the selection opens a
 * confirmation dialog. The fragment's add button is hidden while an action mode is active and
 * shown again when the mode ends or when delete is pressed.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;

import java.util.ArrayList;
import java.util.List;

public final class VocabularyListAdapter extends ActionModeAdapter {

    public final FragmentVocabularyList fragment;

    public VocabularyListAdapter(FragmentVocabularyList fragment, AppCompatActivity context, ArrayList<VocabularyItem> data) {
        super(context, R.layout.list_item_vocabulary, data);
        this.fragment = fragment;
    }

    @Override
    public final void OnButtonDeleteClick(List selectedItem, List mData) {
        DialogBuilder builder = new DialogBuilder(fragment.getActivity(), "",
                "\u0645\u0627\u06cc\u0644\u06cc\u062f \u0644\u06cc\u0633\u062a\u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u062a\u0645\u0627\u0645 \u0648\u0627\u0698\u06af\u0627\u0646 \u062f\u0627\u062e\u0644 \u0622\u0646 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f");
        // Deletion happens in the yes button's listener, which receives both the selected items
        // and the full data list.
        builder.setYesButton(new DeleteItemsClickListener(VocabularyListAdapter.this, selectedItem, mData, 3));
        builder.setNoButton(null);
        builder.show();
        // The add button is restored in the same call that shows the dialog.
        fragment.btnAdd.show();
    }


    @Override
    public final void OnItemClick(int position) {
        // The row is looked up through fragment.adapter rather than this instance, so that field
        // must cover the same data as this adapter.
        VocabularyItem item = (VocabularyItem) fragment.adapter.getItem(position);
        fragment.showEntries(item);
    }

    @Override
    public final int getCardView() {
        return R.id.cardv;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VocabularyItem value = (VocabularyItem) item;
        // The base setup for the row runs first; the title, count and menu button are filled in
        // after it.
        super.convert(helper, value);
        helper.setText(R.id.txtTitle, value.Title);
        helper.setText(R.id.txtCount,
                "\u062a\u0639\u062f\u0627\u062f \u0644\u063a\u0627\u062a:" + ServiceInitializer.stringToPersianDigits(Long.toString(value.WordCount)));
        View btnMenu = helper.getView(R.id.btnMenu);
        // A new listener is created on every bind, carrying this adapter, the button and the
        // holder.
        btnMenu.setOnClickListener(new ItemClickListener((Object) this, (Object) btnMenu, (Object) helper, 8));

    }


    /**
     * Opens an input dialog in the fragment's activity with fixed texts, including "favorites",
     * and a confirm button from R.string.confirm. The result goes to a VocabularyExportCallback
     * built for this item.
     */
    public static void showRenameDialog(final VocabularyListAdapter context, final VocabularyItem item) {
        Context activity = context.fragment.getActivity();
        DialogFactory.showInputDialog(activity,
                "\u0646\u0627\u0645 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f",
                "\u0646\u0627\u0645 \u0641\u0627\u06cc\u0644", "favorites",
                activity.getString(R.string.confirm), new VocabularyExportCallback(activity, item));
    }

    @Override
    public final void afterCreateActionMode(ActionMode mode, Menu menu) {
        // Base setup runs first, then the add button stays hidden while the action mode is active.
        super.afterCreateActionMode(mode, menu);
        fragment.btnAdd.hide();
    }

    @Override
    public final void afterDestroyActionMode(ActionMode mode) {
        super.afterDestroyActionMode(mode);
        fragment.btnAdd.show();
    }
}
