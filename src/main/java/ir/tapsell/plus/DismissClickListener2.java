/*
 * Click listener that dismisses the held bottom sheet dialog. Each variant value takes the same
 * path, and any exception from dismiss is printed and swallowed, so a failed dismiss never escapes
 * the click handler.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener2 implements View.OnClickListener {
    /**
     * Only selects the switch branch in onClick; every branch does the same thing.
     */
    public final int variant;
    public final BottomSheetDialog dialog_DoNotUse_adWarningDialog;

    public DismissClickListener2(BottomSheetDialog dialog_DoNotUse_adWarningDialog, int variant) {
        this.variant = variant;
        this.dialog_DoNotUse_adWarningDialog = dialog_DoNotUse_adWarningDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                try {
                    this.dialog_DoNotUse_adWarningDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    this.dialog_DoNotUse_adWarningDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
