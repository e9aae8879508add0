/*
 * Builds a list dialog from the category names and passes the tapped Category back through
 * CategoryListener. The names array is filled in the same order as the list, so the tapped index
 * also works as an index into the list.
 */
package ir.tapsell.plus;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.Category;

import java.util.ArrayList;

/**
 * Lets the user pick one of the Leitner categories; the chosen Category goes to onChosen.
 */
public final class SelectionDialog {
    private SelectionDialog() {
    }

    public static void show(Activity activity, String title, CategoryListener onChosen) {
        final ArrayList categories = AppDbUtils.getCategories(activity, false, false);
        CharSequence[] names = new CharSequence[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            names[i] = ((Category) categories.get(i)).name;
        }
        // The cancel button's listener is null, so the button only closes the dialog and onChosen
        // is never called.
        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createBuilder(activity)
                .setItems(names, (dialog, which) -> onChosen.onResult(categories.get(which)))
                .setNegativeButton(R.string.cancel, null);
        DialogFactory.applyTitle(activity, builder, title, 5);
        // show() creates and displays the dialog, and the styling call needs that instance, so
        // styling comes after it.
        AlertDialog dialog = builder.show();
        DialogFactory.styleDialog(activity, dialog);
    }
}
