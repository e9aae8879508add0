/*
 * BaseCallbackAdapter subclass that keeps the SideSheetDialog it was constructed with.
 */
package ir.tapsell.plus;

import com.google.android.material.sidesheet.SideSheetDialog;

public final class SideSheetHolder extends BaseCallbackAdapter {
    public final SideSheetDialog dialog;

    public SideSheetHolder(SideSheetDialog sideSheetDialog) {
        this.dialog = sideSheetDialog;
    }
}
