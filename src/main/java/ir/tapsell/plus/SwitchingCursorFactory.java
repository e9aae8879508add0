/*
 * Creates SQLite cursors by delegating to one of two static FrameworkSQLiteDatabase helpers chosen
 * by kind, passing along every argument it receives. The delegate must be a SupportSQLiteQuery for
 * kind 0 and a SupportQuery for any other kind, or the cast throws ClassCastException.
 */
package ir.tapsell.plus;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class SwitchingCursorFactory implements SQLiteDatabase.CursorFactory {
    /**
     * Fixed at construction, so one factory always routes to the same helper.
     */
    public final int kind;
    public final Object delegate;

    public SwitchingCursorFactory(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        switch (this.kind) {
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) this.delegate, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
            default:
                // Every nonzero kind, including negative ones, takes this branch.
                return FrameworkSQLiteDatabase.e((SupportQuery) this.delegate, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}
