/*
 * Process-wide singleton over a private preferences file that reads the default sign-in's account
 * and options into two fields. restoreState and restoreOptions each first read the default id,
 * then the key built from it, with every read taking the instance lock.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The sign-in state kept in its own preferences file. Every access holds lock; one instance per
 * process.
 */
public final class LockedPreferences {
    private static final Lock instanceLock = new ReentrantLock();
    private static LockedPreferences instance;

    public final Lock lock = new ReentrantLock();
    public final SharedPreferences preferences;
    public String savedAccount;
    public String savedOptions;

    private LockedPreferences(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static LockedPreferences getInstance(Context context) {
        // The static lock makes the null check and the creation one step, so only one instance is
        // ever built.
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is kept, so the singleton holds no activity; later
                // getInstance calls ignore their context argument.
                instance = new LockedPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    private String read(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /** Loads the saved account of the default sign-in, or null when none is stored. */
    public void restoreState() {
        String id = read("defaultGoogleSignInAccount");
        // The key is the prefix plus the stored id, e.g. id "abc" reads googleSignInAccount:abc; a
        // missing id leaves the field null.
        savedAccount = id == null ? null : read("googleSignInAccount:" + id);
    }

    /** Loads the options of the default sign-in, or null when none are stored. */
    public void restoreOptions() {
        String id = read("defaultGoogleSignInAccount");
        savedOptions = id == null ? null : read("googleSignInOptions:" + id);
    }
}
