/*
 * Serves the receiving side of a Binder interface, turning each incoming transaction code into a
 * call on the abstract FileDownloadIpcService methods and writing any result into the reply
 * parcel. Codes 1 and 2 turn the received binder into a callback object before passing it on. The
 * order of reads in each case must match the order in which the caller wrote the parcel, or every
 * later value is misread.
 */
package ir.tapsell.plus;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public abstract class FileDownloadIpcStub extends Binder implements FileDownloadIpcService {

    public static final int INITIAL_VALUE = 0;
    private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCService";
    private static final int DEFAULT_CODE = Binder.FIRST_CALL_TRANSACTION;

    public FileDownloadIpcStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface with the same string
        // return it directly to callers in the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface token is checked only for user codes, from FIRST_CALL_TRANSACTION up to
        // LAST_CALL_TRANSACTION (0x00ffffff), so system codes such as the interface query skip it.
        if (code >= DEFAULT_CODE && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            // This is IBinder.INTERFACE_TRANSACTION, answered with the descriptor string.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                IBinder binder = data.readStrongBinder();
                FileDownloadIpcCallback i;
                // A null binder is passed on as a null callback.
                if (binder == null) {
                    i = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    // A callback living in this process is used as is, without going through a
                    // proxy.
                    if (localInterface != null && localInterface instanceof FileDownloadIpcCallback) {
                        i = (FileDownloadIpcCallback) localInterface;

                    } else {
                        // A binder from another process is wrapped so that calls on the callback
                        // are sent across to it.
                        FileDownloadIpcCallbackProxy proxy = new FileDownloadIpcCallbackProxy();
                        proxy.remote = binder;
                        i = proxy;

                    }
                }

                // Registering and unregistering write nothing to the reply parcel.
                registerCallback(i);
                return true;
            case 2:
                IBinder binder2 = data.readStrongBinder();
                FileDownloadIpcCallback i2;
                if (binder2 == null) {
                    i2 = null;
                } else {
                    IInterface localInterface2 = binder2.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (localInterface2 != null && localInterface2 instanceof FileDownloadIpcCallback) {
                        i2 = (FileDownloadIpcCallback) localInterface2;

                    } else {
                        FileDownloadIpcCallbackProxy proxy2 = new FileDownloadIpcCallbackProxy();
                        proxy2.remote = binder2;
                        i2 = proxy2;

                    }
                }

                unregisterCallback(i2);
                return true;
            case 3:
                // Java evaluates arguments from left to right, so the first string read becomes
                // the first argument.
                boolean checkDownloading = checkDownloading(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(checkDownloading ? 1 : 0);
                return true;
            case 4:
                String readString = data.readString();
				String readString2 = data.readString();
				boolean z = data.readInt() != 0;
				int readInt = data.readInt();
				int readInt2 = data.readInt();
				int readInt3 = data.readInt();
				boolean z2 = data.readInt() != 0;
                // A nonzero int before the header means a header parcel follows; zero gives a null
                // header, and the int read after it becomes start's last flag.
                FileDownloadHeader fileDownloadHeader = data.readInt() != 0 ? FileDownloadHeader.CREATOR.createFromParcel(data) : null;
                start(readString, readString2, z, readInt, readInt2, readInt3, z2, fileDownloadHeader, data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 5:
                boolean isDownloading = isDownloading(data.readInt());
                reply.writeNoException();
                reply.writeInt(isDownloading ? 1 : 0);
                return true;
            case 6:
                pauseAllTasks();
                reply.writeNoException();
                return true;
            case 7:
                boolean isPaused = isPaused(data.readInt());
                reply.writeNoException();
                reply.writeInt(isPaused ? 1 : 0);
                return true;
            case 8:
                long sofar = getSofar(data.readInt());
                reply.writeNoException();
                reply.writeLong(sofar);
                return true;
            case 9:
                long total = getTotal(data.readInt());
                reply.writeNoException();
                reply.writeLong(total);
                return true;
            case 10:
                // The status is sent back as a single byte.
                byte status = getStatus(data.readInt());
                reply.writeNoException();
                reply.writeByte(status);
                return true;
            case 11:
                boolean serviceConnected = isServiceConnected();
                reply.writeNoException();
                reply.writeInt(serviceConnected ? 1 : 0);
                return true;
            case 12:
                // The notification has its own presence flag, like the header; codes 12 and 13
                // write no reply.
                startForeground(data.readInt(), data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                return true;
            case 13:
                stopForeground(data.readInt() != 0);
                return true;
            case 14:
                boolean isIdle = isIdle(data.readInt());
                reply.writeNoException();
                reply.writeInt(isIdle ? 1 : 0);
                return true;
            case 15:
                stopService();
                reply.writeNoException();
                return true;
            default:
                // Codes not handled here go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
