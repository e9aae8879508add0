/*
 * Handles the two menu items of a category's card-list bar and works on the category held in the
 * activity's options; when there is no category, nothing is handled. Rename opens a name dialog
 * prefilled with the current name. Once a name is given, the category is renamed and the screen's
 * search text, count display and result are updated. Delete opens a confirmation dialog whose yes
 * handler is a DialogClickListener3.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityCardList;
import com.calrirel.picodic.leitner.entity.Category;
import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Bottom bar of a category's card list: rename the category, or delete it with its cards (the
 * list then closes).
 */
public final class CardListMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ActivityCardList activity;
    public final BottomAppBar bottomAppBar;

    public CardListMenuListener(ActivityCardList activity, BottomAppBar bottomAppBar) {
        this.activity = activity;
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final ActivityCardList activity = this.activity;
        final Category category = activity.options.category;
        // Returning false leaves the click unhandled while the list is not showing a category.
        if (category == null)
            return false;
        if (item.getItemId() == R.id.btnEditCategory) {
            AddCategoryClickListener.showNameDialog(activity, "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u062f\u0633\u062a\u0647", category.name, name -> {
                AddCategoryClickListener.renameCategory(activity, category, (String) name);
                // The search text is rebuilt from a fixed prefix and the new name, so it follows
                // the rename.
                activity.options.searchText = "\u062f\u0633\u062a\u0647  " + name;
                activity.onAdapterCountChanged();
                activity.setResult(Activity.RESULT_OK);
            });
            return true;
        }
        if (item.getItemId() == R.id.btnDeleteCategory) {
            DialogBuilder dialog = new DialogBuilder(activity, "\u062d\u0630\u0641 \u062f\u0633\u062a\u0647",
                    "\u062f\u0633\u062a\u0647 \u00ab" + category.name + "\u00bb \u0648 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0622\u0646 \u062d\u0630\u0641 \u0634\u0648\u0646\u062f\u061f");
            // The result is set before the user answers, so it stays RESULT_OK even if the
            // deletion is declined.
            activity.setResult(Activity.RESULT_OK);
            // The yes handler receives the activity, the category and a TaggedHolder2(0,
            // activity), selected by 5.
            dialog.setYesButton(new DialogClickListener3(activity, category, new TaggedHolder2(0, activity), 5));
            dialog.setNoButton(null);
            dialog.show();
            return true;
        }
        return false;
    }
}
