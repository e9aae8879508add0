/*
 * Handles a message whose what is 1 by checking Play services availability. For result codes 1, 2,
 * 3 or 9 it posts an error notification, attaching a resolution PendingIntent when one can be
 * built. It runs on the creating thread's looper, or on the main looper if that thread has none.
 * It keeps the application context, so the context passed in is not itself retained.
 */
package ir.tapsell.plus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GooglePlayErrorHandler extends MainHandler {
    public final Context appContext;
    public final PlayServicesChecker callback;

    public GooglePlayErrorHandler(PlayServicesChecker checker, Context context) {

        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        callback = checker;
        appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        int versionCode = PlayServicesInfo.type;
        PlayServicesChecker litW = callback;
        Context context = appContext;
        int apkAvailability = litW.checkAvailability(context, versionCode);
        AtomicBoolean flag = com.google.android.gms.common.a.a;
        // Any other result, 0 included, produces no notification.
        if (apkAvailability == 1 || apkAvailability == 2 || apkAvailability == 3 || apkAvailability == 9) {
            Intent errorResolutionIntent = litW.getErrorResolutionIntent(context, apkAvailability, "n");
            // A null resolution intent yields a null PendingIntent, which is still passed on;
            // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take the
            // new intent's extras.
            PendingIntent resolution = errorResolutionIntent == null ? null : PendingIntent.getActivity(context, 0, errorResolutionIntent, IntentFlags.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
            litW.showErrorNotification(context, apkAvailability, resolution);
        }
    }
}
