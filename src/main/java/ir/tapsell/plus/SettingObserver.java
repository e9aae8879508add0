/*
 * Content observer that records a change, either by setting a shared flag (kind 0) or by bumping a
 * shared counter (any other kind).
 */
package ir.tapsell.plus;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingObserver extends ContentObserver {
    public final int kind;

    public SettingObserver(int kind, Handler handler) {
        super(handler);
        this.kind = kind;
    }

    /**
     * Shared atomic state lets changes delivered on the handler thread be read from other threads;
     * the selfChange argument is ignored.
     */
    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                SettingChangeFlag.changed.set(true);
                return;
            default:
                SettingChangeCounter.count.incrementAndGet();
                return;
        }
    }
}
