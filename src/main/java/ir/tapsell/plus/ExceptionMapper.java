/*
 * Abstract base bound to a module id. Subclasses execute against a ClientRequest2, report to a
 * CallbackHolder, and accept a failure or a Status.
 */
package ir.tapsell.plus;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ExceptionMapper {
    public final int moduleId;

    public ExceptionMapper(int moduleId) {
        this.moduleId = moduleId;
    }

    public abstract void execute(ClientRequest2 clientRequest) throws DeadObjectException;

    public abstract void notifyResult(CallbackHolder holder, boolean flag);

    /**
     * Builds a Status with code 19 from the exception's simple class name and message; a
     * DeadObjectException without a message gives "DeadObjectException: null".
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void setFailure(RuntimeException runtimeException);

    public abstract void setStatus(Status status);
}
