/*
 * A single focus listener class whose behaviour is picked by the type code given at construction.
 * Each branch casts target to a different type, so type and target must match: 0 needs a
 * ClearTextIconDelegate, 1 an EditText array, and any other value a DropdownIconDelegate.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) this.target;
                delegate.animateIcon(delegate.shouldShowIcon());
                return;
            case 1:
                // The keyboard is hidden only once focus has left every field in the group; any
                // field still holding focus keeps it open.
                for (EditText editText : (EditText[]) this.target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                ViewBoundsUtils.hideKeyboard(view, false);
                return;
            default:

                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                dropdownDelegate.editTextHasFocus = hasFocus;
                dropdownDelegate.refreshIconState();

                // Losing focus also unchecks the icon and clears the popup-dirty flag.
                if (!hasFocus) {
                    dropdownDelegate.setIconChecked(false);
                    dropdownDelegate.popupDirty = false;
                }
                return;
        }
    }
}
