/*
 * Sends a get-service request to a Google Play services broker through a Binder. getService writes
 * the broker's interface token, the callback binder, a presence flag and the request into one
 * Parcel. It then performs transaction code 46 and rethrows any remote exception read from the
 * reply. asBinder exposes the wrapped binder.
 */
package ir.tapsell.plus;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final void getService(ServiceCallbacks callback, GetServiceRequest request) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(callback);
                // Writing 1 before the request's fields marks it as non-null, following the usual
                // AIDL convention for parcelable arguments.
                obtain.writeInt(1);
                GetServiceRequestWriter.write(request, obtain, 0);
                // Flags 0 make the call synchronous, so the reply is filled before readException
                // checks it for an exception thrown on the remote side.
                binder.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
