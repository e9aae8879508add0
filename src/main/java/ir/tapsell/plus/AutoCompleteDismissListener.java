/*
 * Dismiss listener for an AutoCompleteTextView dropdown that records on its DropdownHost that the
 * list was closed and when.
 */
package ir.tapsell.plus;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownHost host;

    public AutoCompleteDismissListener(DropdownHost host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        DropdownHost host = this.host;
        // The flag and timestamp are written before setDropdownVisible runs, so any code it
        // reaches already sees them.
        host.dismissed = true;
        host.dismissTime = System.currentTimeMillis();
        host.setDropdownVisible(false);
    }
}
