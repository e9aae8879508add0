/*
 * Binder wrapper that exposes IpcInterface, passing the IBinder, string and int unchanged to
 * BinderWrapper.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class IpcBinderClient extends BinderWrapper implements IpcInterface {
    public IpcBinderClient(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
