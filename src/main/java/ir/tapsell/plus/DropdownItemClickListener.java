/*
 * Item-click handler for a Material auto-complete field's dropdown popup. It writes the chosen
 * item into the text field, forwards the click to any item listener registered on the field, and
 * then always closes the popup.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    public final MaterialAutoCompleteTextView textView;

    public DropdownItemClickListener(MaterialAutoCompleteTextView materialAutoCompleteTextView) {
        this.textView = materialAutoCompleteTextView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        MaterialAutoCompleteTextView materialAutoCompleteTextView = this.textView;
        // A negative position means no row was passed, so the popup's currently selected item is
        // used instead of an adapter lookup.
        materialAutoCompleteTextView.updateText(i < 0 ? materialAutoCompleteTextView.modalListPopup.getSelectedItem() : materialAutoCompleteTextView.getAdapter().getItem(i));
        AdapterView.OnItemClickListener onItemClickListener = materialAutoCompleteTextView.getOnItemClickListener();
        // The field's own listener is optional; without one the text is still updated and the
        // popup still dismissed.
        if (onItemClickListener != null) {
            // fall back to the popup's current selection when no row was given
            if (view == null || i < 0) {
                view = materialAutoCompleteTextView.modalListPopup.getSelectedView();
                i = materialAutoCompleteTextView.modalListPopup.getSelectedItemPosition();
                id = materialAutoCompleteTextView.modalListPopup.getSelectedItemId();
            }
            // The forwarded event names the popup's list view as its source rather than the
            // adapter view this handler was given.
            onItemClickListener.onItemClick(materialAutoCompleteTextView.modalListPopup.getListView(), view, i, id);
        }
        // Runs on every path, so the popup closes even when no listener is registered.
        materialAutoCompleteTextView.modalListPopup.dismiss();
    }
}
