/*
 * Builds a plain list dialog from the stored categories and returns the tapped Category through a
 * CategoryListener.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.leitner.entity.Category;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * Lets the user pick one of the Leitner categories; the chosen Category goes to onChosen.
 */
public final class CategoryPickerDialog {

    public static void show(Context context, String title, CategoryListener onChosen) {
        // The same list supplies both the labels and the click result, so the index which maps
        // directly to the Category shown on that row.
        ArrayList categories = AppDbUtils.getCategories(context, false, false);
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Category) categories.get(i)).name;
        }
        MaterialAlertDialogBuilder builder = DialogFactory.createBuilder(context);
        DialogFactory.applyTitle(context, builder, title, 5);
        builder.setItems(names, (dialog, which) -> onChosen.onResult(categories.get(which)));
        builder.show();
    }
}
