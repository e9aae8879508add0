/*
 * Receives consent-info update failures from the User Messaging Platform and does nothing with the
 * FormError.
 */
package ir.tapsell.plus;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }
}
