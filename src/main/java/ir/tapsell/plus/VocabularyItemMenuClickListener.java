/*
 * Handles the popup menu of one vocabulary list row, with the adapter, the item and its position
 * fixed at construction. Delete asks for confirmation, and edit opens an input dialog prefilled
 * with the item's Title. Export checks the list and storage permission before continuing, and the
 * Leitner action opens a category picker. Each follow-up step is a holder or handler wrapping this
 * listener, built with the tag 18.
 */
package ir.tapsell.plus;

import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.calrirel.picodic.VocabularyItem;

public final class VocabularyItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final VocabularyListAdapter host;

    public final VocabularyItem item;

    public final int position;

    public VocabularyItemMenuClickListener(VocabularyListAdapter host, VocabularyItem vocabularyItem, int position) {
        this.host = host;
        this.item = vocabularyItem;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case com.calrirel.picodic.R.id.action_delete:
                VocabularyListAdapter menuHost = host;
                DialogBuilder dialog = new DialogBuilder(menuHost.fragment.getActivity(), "", "\u0644\u06cc\u0633\u062a \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u062a\u0645\u0627\u0645 \u0648\u0627\u0698\u06af\u0627\u0646 \u062f\u0627\u062e\u0644 \u0622\u0646 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f");
                // Nothing is deleted until the user confirms through this handler; the no button
                // gets no handler.
                dialog.setYesButton(new DialogClickHandler(18,this));
                dialog.setNoButton(null);
                dialog.show();
                return false;
            case com.calrirel.picodic.R.id.action_edit:
                DialogFactory.showInputDialog(host.fragment.getActivity(), "\u062a\u063a\u06cc\u06cc\u0631 \u0639\u0646\u0648\u0627\u0646", "\u0639\u0646\u0648\u0627\u0646", item.Title, "\u062a\u063a\u06cc\u06cc\u0631", new TaggedHolder2(18, this));
                return false;
            case com.calrirel.picodic.R.id.action_export:
                // An empty list stops here with a toast, before any permission work.
                if (item.WordCount == 0L) {
                    ToastUtil.showLongToast(host.fragment.getActivity(), com.calrirel.picodic.R.string.volcabulary_list_empty);
                    return false;
                } else if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 29) {
                    VocabularyListAdapter.showRenameDialog(host, item);
                    return false;
                } else if (!PermissionHelper.hasPermissions(host.fragment.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    // On SDK 26 without the permissions, for example, the export waits for
                    // VocabularyExportPermissionCallback instead of continuing here.
                    PermissionHelper.requestPermissions(host.fragment.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new VocabularyExportPermissionCallback(this));
                    return false;
                } else {
                    VocabularyListAdapter.showRenameDialog(host, item);
                    return false;
                }
            case com.calrirel.picodic.R.id.action_leitner:
                // The picker's result goes to onResult of a ListenerHolder wrapping this listener.
                CategoryPickerDialog.show(host.fragment.getContext(), "\u062f\u0633\u062a\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0648\u0627\u0698\u06af\u0627\u0646 \u0628\u0647 \u062c\u0639\u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647 \u0634\u0648\u062f", new ListenerHolder(18, this)::onResult);
                return false;
            default:
                return false;
        }
    }
}
