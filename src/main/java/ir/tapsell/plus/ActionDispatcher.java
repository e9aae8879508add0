/*
 * On a confirm click it opens a writable database through the target listener's fragment's
 * activity. It then marks every tblleitner row inactive and deleted, deletes every tblbase row,
 * closes the database and shows a toast.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

/**
 * Dialog confirm buttons that act on a target picked by kind. Kind 13 (Leitner settings, "delete
 * all"): every Leitner card is flagged deleted and the card contents are removed.
 */
public final class ActionDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target must be a DeleteLeitnerClickListener whose fragment is attached, since its
        // activity supplies the database context.
        DeleteLeitnerClickListener listener = (DeleteLeitnerClickListener) target;
        Context context = listener.fragment.getActivity();
        SQLiteDatabase database = AppDbUtils.getWritableDatabase2(context);
        ContentValues values = new ContentValues();
        values.put("isActive", 0);
        values.put("IsDeleted", 1);
        // A null where clause matches every row. Leitner rows stay in the table, flagged, while
        // tblbase rows are removed outright.
        database.update("tblleitner", values, null, null);
        database.delete("tblbase", null, null);
        database.close();
        ToastUtil.showToast(context, "\u0647\u0645\u0647 \u06a9\u0627\u0631\u062a \u0647\u0627 \u067e\u0627\u06a9 \u0634\u062f\u0646\u062f", 0);
    }
}
