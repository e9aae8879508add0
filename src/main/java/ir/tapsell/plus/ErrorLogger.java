/*
 * Static helpers shared across the app. Exceptions are written to Logcat and, when Sentry is
 * enabled, also sent to Sentry. Each user helper opens a UserDbHelper at version 4, runs one query
 * or write, and closes it again. getUser is the read path that the other user methods build on,
 * and saveUser replaces the whole table, so at most one row remains.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import com.calrirel.picodic.user.User;

import io.sentry.Sentry;

/**
 * App helpers for error logging, dp to px conversion and the stored user (the single row of the
 * "user" table in userdb.db).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
        // Sentry is called only when it is enabled, so logging still works when Sentry is not set
        // up.
        if (Sentry.isEnabled()) {
            Sentry.captureException(e);
        }
    }

    /** Same as logException (the name some callers use). */
    public static void report(String tag, Throwable e) {
        logException(tag, e);
    }

    /** Same as logException (the name some callers use). */
    public static void log(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void logError(String tag, String info, Throwable e) {
        Log.e(tag, info, e);
        if (Sentry.isEnabled()) {
            Sentry.captureException(e);
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics, so no Context is needed. The cast truncates: 1.5 dp at
        // density 2.75 is 4.125 px and gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(Context c, float dp) {
        // Uses the given context's metrics, which can differ from the system ones.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    /**
     * The stored user, or an empty User (Id null, login 0) when nobody has registered.
     */
    public static User getUser(Context c) {
        User user = new User();
        UserDbHelper helper = new UserDbHelper(c, 4);
        SQLiteDatabase db = helper.getReadableDatabase();
        // There is no selection or order, so moveToFirst takes whichever row comes first; saveUser
        // keeps at most one.
        Cursor cursor = db.query("user", new String[]{"Id", "Name", "Phone", "Email", "Password", "login", "authtype"}, null, null, null, null, null);
        // On an empty table the fields keep the defaults of a new User.
        if (cursor.moveToFirst()) {
            user.Id = cursor.getString(0);
            user.Name = cursor.getString(1);
            user.Phone = cursor.getString(2);
            user.Email = cursor.getString(3);
            user.Password = cursor.getString(4);
            user.login = cursor.getInt(5);
            user.AuthType = cursor.getInt(6);
        }
        cursor.close();
        helper.close();
        return user;
    }

    /**
     * The registered user's id; "" when no user is logged in.
     */
    public static String getUserId(Context c) {
        User user = getUser(c);
        // A user who is stored but not logged in, with login other than 1, also gives the empty
        // id.
        if (user.login != 1 || user.Id == null) {
            return "";
        }
        return user.Id;
    }

    /**
     * Stores the name and email of u on the stored user (or stores u when there is none).
     */
    public static void saveUserInfo(Context c, User u) {
        User stored = getUser(c);
        // With no stored user, u itself is saved with all of its fields.
        if (stored.Id == null) {
            stored = u;
        }
        // When a user is already stored, only the name and email change; the other fields keep
        // their stored values.
        stored.Name = u.Name;
        stored.Email = u.Email;
        saveUser(c, stored);
    }

    /**
     * Replaces the stored user with u.
     */
    public static void saveUser(Context c, User u) {
        UserDbHelper helper = new UserDbHelper(c, 4);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting first makes the insert below the table's only row.
        db.delete("user", null, null);
        ContentValues values = new ContentValues();
        values.put("Id", u.Id);
        values.put("Name", u.Name);
        values.put("Phone", u.Phone);
        values.put("Email", u.Email);
        values.put("Password", u.Password);
        values.put("login", u.login);
        values.put("authtype", u.AuthType);
        // createDate is written here, but getUser does not read it back.
        values.put("createDate", u.CreateDate);
        db.insert("user", null, values);
        helper.close();
    }

    /**
     * Stores the registration time (milliseconds) of the user with the given id.
     */
    public static void saveCreateDate(Context c, String userId, long createDate) {
        UserDbHelper helper = new UserDbHelper(c, 4);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("createDate", createDate);
        // Only rows whose Id matches are changed; an unknown id changes nothing.
        db.update("user", values, "Id=?", new String[]{userId});
        helper.close();
    }

    public static byte[] decodeBase64(String s) {
        // Base64.DEFAULT reads the standard alphabet and skips line breaks; malformed input throws
        // IllegalArgumentException.
        return Base64.decode(s, Base64.DEFAULT);
    }
}
