/*
 * Links a name prompt to the category table. onClick opens showNameDialog, and a confirmed name
 * goes to insertCategory, whose new id is passed to CardActionCallback mode 0 on the same
 * activity. insertCategory and renameCategory each open their own writable database and close it
 * before returning. renameCategory also updates the passed Category object and removes its
 * LeitnerCache entry, so a later lookup does not return the old cached value.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.CardActionCallback;
import com.calrirel.picodic.leitner.entity.Category;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * "New category" button of the card editor (kind 1): asks for a name, stores the category in
 * tblcategory and hands its id to CardActionCallback mode 0, which selects it for the card.
 * The static helpers also serve the card list's rename.
 */
public final class AddCategoryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AddCategoryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The target must be the ActivityEditCard that owns the button.
        final ActivityEditCard activity = (ActivityEditCard) target;
        // CategoryListener delivers the name as an Object, hence the cast to String.
        showNameDialog(activity, "\u062f\u0633\u062a\u0647 \u062c\u062f\u06cc\u062f", "", name ->
                new CardActionCallback(0, activity).onResult(insertCategory(activity, (String) name)));
    }

    /** Shows a one-line input dialog; a non-empty name is passed to onName. */
    public static void showNameDialog(Activity activity, String title, String initial, CategoryListener onName) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(initial);
        input.setHint("\u0646\u0627\u0645 \u062f\u0633\u062a\u0647");
        MaterialAlertDialogBuilder builder = DialogFactory.createBuilder(activity);
        builder.setTitle(title);
        builder.setView(input);
        builder.setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", (dialog, which) -> {
            // The name is trimmed, so a name of only spaces counts as empty and the dialog closes
            // without calling onName.
            String name = input.getText().toString().trim();
            if (!TextUtils.isEmpty(name))
                onName.onResult(name);
        });
        // With no listener, the negative button only dismisses the dialog.
        builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", null);
        builder.show();
    }

    /** Adds a category row with the next free id and returns that id. */
    public static Integer insertCategory(Activity activity, String name) {
        SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);
        // The next id is one above the largest existing id, or 1 in an empty table: ids 1, 2 and 5
        // give 6. Rows flagged as deleted still count toward the maximum.
        int id = SchemaHelper.queryInt(database, "select ifnull(max(id),0)+1 from tblcategory", null);
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        // A new category starts with label colour 0 and not deleted.
        values.put("label_color", 0);
        values.put("IsDeleted", 0);
        database.insert("tblcategory", null, values);
        database.close();
        return id;
    }

    /** Renames a category in tblcategory and in the category cache. */
    public static void renameCategory(Activity activity, Category category, String name) {
        SQLiteDatabase database = AppDbUtils.getWritableDatabase2(activity);
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Only the row with the category's id changes; if no row matches, the in-memory name and
        // cache below still change.
        database.update("tblcategory", values, "id=?", new String[]{String.valueOf(category.id)});
        database.close();
        category.name = name;
        // With the cached entry removed, the next lookup of this id misses the cache instead of
        // returning the old name.
        LeitnerCache.cache.remove(category.id);
    }
}
