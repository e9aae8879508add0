/*
 * Consent-form dismissal callback that ignores the dismissal and any form error passed to it.
 */
package ir.tapsell.plus;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
