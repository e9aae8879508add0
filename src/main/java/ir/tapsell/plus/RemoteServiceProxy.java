/*
 * Client-side Binder proxy whose two calls write a wrapper, a string, an int and a second wrapper
 * in that order. They send these under transaction code 2 or 3 and read back one strong binder,
 * converted to RemoteServiceInterface. The write order must match what the receiving side reads.
 */
package ir.tapsell.plus;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderWrapper {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final RemoteServiceInterface queryCreateClient(ObjectWrapperStub wrapper, String str, int i, ObjectWrapperStub extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, extraWrapper);
        Parcel reply = transact(data, 2);
        // The binder is read before recycle, because a recycled Parcel must not be used again.
        RemoteServiceInterface iGmsServiceBroker = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return iGmsServiceBroker;
    }

    public final RemoteServiceInterface queryCreateClientV2(ObjectWrapperStub wrapper, String str, int i, ObjectWrapperStub extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, extraWrapper);
        Parcel reply = transact(data, 3);
        RemoteServiceInterface iGmsServiceBroker = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return iGmsServiceBroker;
    }

}
