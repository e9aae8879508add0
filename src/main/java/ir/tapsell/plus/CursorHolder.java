/*
 * Mutable holder for one Cursor, null until assigned.
 */
package ir.tapsell.plus;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }
}
