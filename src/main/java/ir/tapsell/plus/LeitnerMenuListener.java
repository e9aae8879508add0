/*
 * Handles the popup menu of one card in a Leitner card list, acting on the record and list
 * position captured when the menu was built. The chosen item opens one of the following: a
 * progress bottom sheet, a confirmation to send the card back to the first box, a category picker
 * to move it, a delete confirmation, or the card editor. The reset, move and delete callbacks are
 * built around this listener, so later steps reach the adapter, record and position through it.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.ActivityEditCard;
import com.calrirel.picodic.leitner.BottomSheetProgressCard;
import com.calrirel.picodic.leitner.CardActionCallback;
import com.calrirel.picodic.leitner.CardListAdapter;
import com.calrirel.picodic.leitner.ResetBoxClickListener;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;

public final class LeitnerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CardListAdapter adapter;
    public final LeitnerRecord record;
    /**
     * The card's position in the adapter's list; it is stored with the record when editing starts.
     */
    public final int position;

    public LeitnerMenuListener(CardListAdapter cardListAdapter, LeitnerRecord leitnerRecord, int position) {
        this.adapter = cardListAdapter;
        this.record = leitnerRecord;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        LeitnerRecord leitnerRecord = this.record;
        CardListAdapter cardListAdapter = this.adapter;
        if (itemId == R.id.action_progress) {
            FileUtils.showDialogFragment(BottomSheetProgressCard.newInstance(leitnerRecord),
                    ((FragmentActivity) cardListAdapter.activity).getSupportFragmentManager(), "BottomSheetProgressCard");
        } else if (itemId == R.id.action_revert) {
            Activity activity = cardListAdapter.activity;
            String string = cardListAdapter.activity.getString(R.string.title_leitnerBox);
            // The question text asks whether the card should go back to the first box for review.
            DialogBuilder dialog = new DialogBuilder(activity, string, "کارت جهت مرور مجدد به جعبه اول بازگردانده شود؟");
            dialog.setYesButton(new ResetBoxClickListener(this));
            dialog.setNoButton(null);
            dialog.show();
        } else if (itemId == R.id.action_move) {
            // The callback uses action code 1 and wraps this listener, so the picked category can
            // be applied to this card.
            CategoryPickerDialog.show(cardListAdapter.activity, "انتقال به دسته دیگر", new CardActionCallback(1, this));
        } else if (itemId == R.id.action_delete) {
            Activity activity2 = cardListAdapter.activity;
            // Deletion runs through DialogClickListener3 with action code 4 after confirmation,
            // and the CardDeletedListener built from this listener is handed to it.
            CardDeletedListener quizHolder = new CardDeletedListener(this);
            DialogBuilder createDialog = DialogFactory.create(activity2, R.string.title_leitnerBox, R.string.remove_card_leitner);
            createDialog.setYesButton(new DialogClickListener3(activity2, leitnerRecord, quizHolder, 4));
            createDialog.setNoButton(null);
            createDialog.show();
        } else if (itemId == R.id.action_edit) {
            // The position and record pair is stored on the adapter before the editor opens, and
            // it replaces any earlier pair.
            cardListAdapter.currentEditRecord = new Pair(Integer.valueOf(this.position), leitnerRecord);
            // The editor is started from the adapter's fragment when it has one, otherwise from
            // its activity.
            if (cardListAdapter.fragment != null) {
                ActivityEditCard.showEdit(cardListAdapter.fragment, leitnerRecord);
            } else {
                ActivityEditCard.showEdit(cardListAdapter.activity, leitnerRecord);
            }
        }
        // Returns false for every item, handled ones included, so the click is never reported as
        // consumed.
        return false;
    }
}
