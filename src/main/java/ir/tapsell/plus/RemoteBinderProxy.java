/*
 * Passes a binder, a string and an int unchanged to BinderWrapper, adding nothing of its own.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderWrapper {
    public RemoteBinderProxy(final IBinder b, final String s, final int n) {
        super(b, s, n);
    }
}
