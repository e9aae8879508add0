/*
 * Success callback for a consent information update that does nothing when called.
 */
package ir.tapsell.plus;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    @Override
    public void onConsentInfoUpdateSuccess() {
    }
}
