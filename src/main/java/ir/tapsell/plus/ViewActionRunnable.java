/*
 * Runnable that performs one view action chosen by kind. Kind 0 hides the view, kind 1 requests a
 * new layout, and any other kind asks the input method to show the soft keyboard for the view.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewActionRunnable implements Runnable {

    public final int kind;
    public final View view;

    public ViewActionRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // 8 is View.GONE, so the view also stops taking layout space.
                this.view.setVisibility(8);
                return;
            case 1:
                this.view.requestLayout();
                return;
            default:
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(this.view.getContext(), InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, marking the request as not
                // explicitly made by the user.
                inputMethodManager.showSoftInput(this.view, 1);
                return;
        }
    }
}
