/*
 * Handles a dialog button click, with id choosing one of several actions and the three object
 * slots cast to different types in each case. Case 1 passes two checkbox states to an install
 * listener. Cases 4 and 5, and the default case, remove Leitner data through the database or a
 * helper, show the same "removed" toast, and then call the callback in obj3. The which argument is
 * ignored, so any button that reaches this listener runs the action.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick: 1, 4, 5 or anything else. Each branch needs the object slots
     * to hold matching types, or the casts throw ClassCastException.
     */
    public final int id;

    public final Object obj1;
    public final Object obj2;
    public final Object obj3;

    public DialogClickListener3(Object obj1, Object obj2, Object obj3, int id) {
        this.id = id;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 1:
                CheckBox checkBox = (CheckBox) this.obj2;
                CheckBox checkBox2 = (CheckBox) this.obj3;
                DeckInstallListener flipListener = (DeckInstallListener) this.obj1;
                // The first checkbox's state is passed first and the second checkbox's state
                // second.
                flipListener.onInstallChosen(checkBox.isChecked(), checkBox2.isChecked());
                break;
            case 4:
                HashMap categoryMap2 = LeitnerCache.cache;
                LeitnerRecord leitnerRecord = (LeitnerRecord) this.obj2;
                // Throws before the database is opened if the record is null.
                Intrinsics.checkNotNullParameter(leitnerRecord, "data");
                Context context = (Context) this.obj1;
                SQLiteDatabase writableDatabase2 = AppDbUtils.getWritableDatabase2(context);
                ContentValues contentValues = new ContentValues();
                // The tblleitner row is kept but marked inactive and deleted, while the matching
                // tblbase row is removed outright. Both are matched by the record's sequenceId.
                contentValues.put("isActive", 0);
                contentValues.put("IsDeleted", 1);
                writableDatabase2.update("tblleitner", contentValues, "sequenceId=?", new String[]{String.valueOf(leitnerRecord.sequenceId)});
                writableDatabase2.delete("tblbase", "sequenceId=?", new String[]{String.valueOf(leitnerRecord.sequenceId)});
                // The database is closed once both writes are done; the toast and the callback
                // come after that.
                writableDatabase2.close();
                ToastUtil.showShortToast(context, (int) R.string.removed_leitner);
                ((Listener) this.obj3).onDone();
                break;
            case 5:
                HashMap categoryMap3 = LeitnerCache.cache;
                Category category = (Category) this.obj2;
                Intrinsics.checkNotNullParameter(category, "category");
                Context context2 = (Context) this.obj1;
                SQLiteDatabase writableDatabase22 = AppDbUtils.getWritableDatabase2(context2);
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("isActive", 0);
                contentValues2.put("IsDeleted", 1);
                // All writes in this branch use the category id: tblleitner rows are marked,
                // tblbase rows are deleted, and then the tblcategory row itself is deleted.
                int categoryId = category.id;
                writableDatabase22.update("tblleitner", contentValues2, "catid=?", new String[]{String.valueOf(categoryId)});
                writableDatabase22.delete("tblbase", "catid=?", new String[]{String.valueOf(categoryId)});
                writableDatabase22.delete("tblcategory", "id=?", new String[]{String.valueOf(categoryId)});
                HashMap categoryMap4 = LeitnerCache.cache;
                // The category is also dropped from the in-memory LeitnerCache so the cache no
                // longer lists a category that was deleted from the table.
                if (categoryMap4.containsKey(category.id)) {
                    categoryMap4.remove(Integer.valueOf(category.id));
                }
                writableDatabase22.close();
                ToastUtil.showShortToast(context2, (int) R.string.removed_leitner);
                ((TaggedHolder2) this.obj3).onDone();
                break;
            default:
                HashMap categoryMap5 = LeitnerCache.cache;
                HierarchicalItem hierarchicalItem = (HierarchicalItem) this.obj2;
                Context context3 = (Context) this.obj1;
                // For a single hierarchical item the deactivation is handed to AppDbUtils, and
                // this branch opens no database itself.
                AppDbUtils.deactivateCard(context3, hierarchicalItem);
                ToastUtil.showShortToast(context3, (int) R.string.removed_leitner);
                ((Listener) this.obj3).onDone();
                break;
        }
    }
}
