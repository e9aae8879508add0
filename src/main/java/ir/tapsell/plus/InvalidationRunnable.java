/*
 * Runnable that calls one of two static methods of MultiInstanceInvalidationClient on the stored
 * client: kind 0 selects b, and every other kind selects a.
 */
package ir.tapsell.plus;

import androidx.room.MultiInstanceInvalidationClient;

public final class InvalidationRunnable implements Runnable {
    public final int kind;
    public final MultiInstanceInvalidationClient client;

    public InvalidationRunnable(final MultiInstanceInvalidationClient v, final int kind) {
        this.kind = kind;
        this.client = v;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MultiInstanceInvalidationClient.b(client);
                return;
            }
            default: {
                MultiInstanceInvalidationClient.a(client);
            }
        }
    }
}
