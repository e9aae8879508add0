/*
 * Receiving end of the file downloader's IPC callback: a Binder that answers the interface
 * descriptor query, unpacks MessageSnapshot objects from incoming calls and hands each one to
 * SchemaHelper.instance for dispatch.
 */
package ir.tapsell.plus;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public final class FileDownloadCallbackStub extends Binder implements DownloadCallback {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override  // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 1 through 16777215 is the range Binder reserves for user call codes; for these the
        // caller's interface token must match, or enforceInterface throws SecurityException.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }
        // 1598968902 is the binder interface transaction
        if (1598968902 == code) {
            reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            return true;
        }
        if (1 == code) {
            Parcelable.Creator creator = MessageSnapshot.CREATOR;
            // The sender writes an int flag before the snapshot: zero means null was sent, and
            // onSnapshot then receives null.
            MessageSnapshot snapshot = (MessageSnapshot) (data.readInt() != 0 ? creator.createFromParcel(data) : null);
            this.onSnapshot(snapshot);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public final void onSnapshot(MessageSnapshot snapshot) {
        SchemaHelper.instance.dispatch(snapshot);
    }
}
