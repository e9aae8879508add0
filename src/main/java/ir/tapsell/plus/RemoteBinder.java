/*
 * Passes an IBinder, a string and an int unchanged to BaseBinderProxy.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class RemoteBinder extends BaseBinderProxy {

    public RemoteBinder(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

}
