/*
 * Client-side Binder proxy for a notification side channel. Each call writes the interface token
 * and then its arguments into a Parcel, in the order the receiving side must read them. It then
 * sends the Parcel to remote with a transaction code: 1 for notify, 2 for cancel, 3 for cancelAll.
 */
package ir.tapsell.plus;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationManagerProxy implements NotificationSideChannel {
    /**
     * Must be set before any call, since every method transacts through it.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void cancel(String str, int i, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeInt(i);
            obtain.writeString(str2);
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is passed and the call returns
            // without waiting for the remote side.
            this.remote.transact(2, obtain, null, 1);
        } finally {
            // Recycling in finally returns the Parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }

    @Override
    public final void cancelAll(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void notify(String str, int i, String str2, Notification notification) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeInt(i);
            obtain.writeString(str2);
            // The leading 1 or 0 tells the reader whether a Notification follows, so a null
            // notification is sent as just the 0 marker.
            if (notification != null) {
                obtain.writeInt(1);
                notification.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
