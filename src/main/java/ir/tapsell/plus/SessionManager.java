/*
 * Synchronized holder for a session entry, read and written through an io.sentry.T0 built from the
 * shared preferences and executor. open() must run before getSession or saveSession, because both
 * dereference the sentry field that open() assigns. Saving passes the entry's serialized string to
 * q, and reading parses the string returned by n.
 */
package ir.tapsell.plus;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class SessionManager {
    public static WeakReference instanceRef;
    public final ScheduledThreadPoolExecutor executor;
    public final SharedPreferences preferences;
    public io.sentry.T0 sentry;

    public SessionManager(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        this.preferences = sharedPreferences;
    }

    public final synchronized SessionEntry getSession() {
        String string = this.sentry.n();
        Pattern pattern = SessionEntry.PATTERN;
        SessionEntry session = null;
        if (!TextUtils.isEmpty(string)) {
            // A limit of -1 keeps trailing empty fields, so "a!" still yields an entry of "a" and
            // "". "a!b!c" has three parts and gives null, as do null and empty strings.
            String[] split = string.split("!", -1);
            if (split.length == 2) {
                session = new SessionEntry(split[0], split[1]);
            }
        }
        return session;
    }

    public final synchronized void open() {
        this.sentry = io.sentry.T0.k(this.preferences, this.executor);
    }

    public final synchronized void saveSession(SessionEntry session) {
        this.sentry.q(session.serialized);
    }
}
