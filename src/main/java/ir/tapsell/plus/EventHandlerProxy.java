/*
 * Binder proxy built on BaseBinderProxy with a fixed interface descriptor and the code 3.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public final class EventHandlerProxy extends BaseBinderProxy implements EventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 3);
    }
}
