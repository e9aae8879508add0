/*
 * Contract for a connection that exposes an IBinder and can be unbound.
 */
package ir.tapsell.plus;

import android.os.IBinder;

public interface BinderConnection {
    void unbind();

    IBinder getBinder();


}
