/*
 * Click handler for an update bottom sheet. Mode 0 dismisses the sheet, then opens the current
 * market page for the sheet's activity, and logs any failure from that step under a fixed tag.
 * Every other mode only dismisses the sheet.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.BottomSheetUpdateApp;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetUpdateApp sheet;

    public DismissClickListener(BottomSheetUpdateApp bottomSheetUpdateApp, int mode) {
        this.mode = mode;
        this.sheet = bottomSheetUpdateApp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetUpdateApp bottomSheetUpdateApp;
        Throwable error;
        switch (this.mode) {
            case 0:
                bottomSheetUpdateApp = this.sheet;
                try {
                    try {
                        // A failed dismiss is only printed, so control still goes on to open the
                        // market page.
                        bottomSheetUpdateApp.dismissAllowingStateLoss();
                    } catch (Throwable dismissError) {
                        dismissError.printStackTrace();
                    }
                    Market.openCurrentMarketPage(bottomSheetUpdateApp.getActivity());
                    return;
                } catch (Throwable updateError) {
                    error = updateError;
                    error.printStackTrace();
                    // Only failures from opening the market page reach the error logger. Dismiss
                    // failures are caught by the inner block and never get here.
                    ErrorLogger.logException("AA-onClick-update", error);
                    return;
                }
            default:
                try {
                    // Any mode other than 0, for example 1, ends here with a dismiss and nothing
                    // else. A failure is printed and swallowed.
                    this.sheet.dismissAllowingStateLoss();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
