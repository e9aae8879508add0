/*
 * Handles messages on the given looper by their what code. Code 1 unpacks a Pair whose second
 * element is a PendingResultValue. Code 2 passes a status constant to the BasePendingResult
 * carried in message.obj. Any other code is reported through Log.wtf.
 */
package ir.tapsell.plus;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends MainHandler {

    public PendingResultHandler(Looper looper, int i) {
        super(looper, i);
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            Pair pair = (Pair) message.obj;
            io.sentry.d.y(pair.first);
            PendingResultValue pendingResultValue = (PendingResultValue) pair.second;
            // Result delivery always ends in a NullPointerException that is rethrown.
            try {
                throw null;
            } catch (RuntimeException e) {
                ResultStatus status = BasePendingResult.o;
                throw e;
            }
        } else if (i != 2) {
            // 45 is only the builder's initial capacity; longer text still fits.
            StringBuilder sb = new StringBuilder(45);
            sb.append("Don't know how to handle message: ");
            sb.append(i);
            Log.wtf("BasePendingResult", sb.toString(), new Exception());
        } else {
            ((BasePendingResult) message.obj).r(Status.i);
        }
    }
}
