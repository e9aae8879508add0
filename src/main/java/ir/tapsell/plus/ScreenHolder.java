/*
 * Groups a context with a Host, whose Settings holds one mutable value that currentValue returns
 * unchanged.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * A screen's context together with its host, whose settings give the current display value.
 */
public final class ScreenHolder {
    public final Context context;
    public final Host host;

    public ScreenHolder(Context context, Host host) {
        this.context = context;
        this.host = host;
    }

    public static final class Host {
        /**
         * Each Host gets its own Settings when it is created, and the final field never replaces
         * it.
         */
        public final Settings settings = new Settings();
    }

    public static final class Settings {
        public Object value;

        public Object currentValue() {
            return value;
        }
    }
}
