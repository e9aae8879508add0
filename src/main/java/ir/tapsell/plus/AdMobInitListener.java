package ir.tapsell.plus;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to AdMob initialization. The reported InitializationStatus is not read.
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {

    @Override
	public final void onInitializationComplete(InitializationStatus paramInitializationStatus) {
        // Nothing to do once AdMob has finished initializing.
    }
}
