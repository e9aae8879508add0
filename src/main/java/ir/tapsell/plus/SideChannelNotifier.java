/*
 * Binder interface for posting and cancelling notifications over a side channel; every call can
 * throw RemoteException.
 */
package ir.tapsell.plus;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface SideChannelNotifier extends IInterface {
    /**
     * The replace turns the dollar-separated literal into the dotted descriptor name.
     */
    String NOTIFICATION_SIDE_CHANNEL_NAME = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void cancel(String str, int id, String str2) throws RemoteException;

    void cancelAll(String str) throws RemoteException;

    void notify(String str, int id, String str2, Notification notification) throws RemoteException;
}
