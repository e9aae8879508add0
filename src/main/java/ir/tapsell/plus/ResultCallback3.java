/*
 * Binder-side receiver that lets one thread wait for a Bundle delivered by another.
 * dispatchTransaction handles code 1 by reading a Bundle from the parcel and passing it to
 * onBundleReceived, which stores it, sets received and wakes a waiter. awaitBundle blocks up to
 * the given milliseconds unless received is already true, then returns the stored bundle;
 * getBundleValue pulls the "r" entry out of such a bundle.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCallback3 extends BaseBinder implements BundleReceiver {
    public boolean received;
    public final AtomicReference bundleRef = new AtomicReference();

    public ResultCallback3() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Returns null for a null bundle or a missing "r" entry; a value of the wrong type throws
     * ClassCastException.
     */
    public static final Object getBundleValue(Class cls, Bundle bundle) {
        Object obj = null;
        if (bundle != null) {
            Object obj2 = bundle.get("r");
            if (obj2 != null) {
                obj = cls.cast(obj2);
            }
        }
        return obj;
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (this.bundleRef) {
            try {
                this.bundleRef.set(bundle);
                this.received = true;
            } finally {
                // notify wakes a single thread waiting in awaitBundle.
                this.bundleRef.notify();
            }
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                onBundleReceived(bundle);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    public final Bundle awaitBundle(long j) {
        synchronized (this.bundleRef) {
            // Checking received under the lock means a bundle that came in before the wait is not
            // missed; a zero timeout waits without limit.
            if (!this.received) {
                try {
                    this.bundleRef.wait(j);
                } catch (InterruptedException e) {
                    // An interrupt gives null even if a bundle arrives later.
                    return null;
                }
            }
            return (Bundle) this.bundleRef.get();
        }
    }
}
