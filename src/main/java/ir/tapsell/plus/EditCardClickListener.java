/*
 * Serves as the click listener for the card editor's formatting buttons. The kind fixed at
 * construction picks which static handler of the activity runs, and that handler gets the activity
 * and the clicked view.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.leitner.ActivityEditCard;

public final class EditCardClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityEditCard activity;

    public EditCardClickListener(ActivityEditCard activityEditCard, int i) {
        this.kind = i;
        this.activity = activityEditCard;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 map to bold, italic, underline and bullet list. Every other value,
        // including negative ones, falls through to the numbered-list handler.
        switch (this.kind) {
            case 0:
                ActivityEditCard.onBoldClick(this.activity, view);
                return;
            case 1:
                ActivityEditCard.onItalicClick(this.activity, view);
                return;
            case 2:
                ActivityEditCard.onUnderlineClick(this.activity, view);
                return;
            case 3:
                ActivityEditCard.onBulletClick(this.activity, view);
                return;
            default:
                ActivityEditCard.onNumberedListClick(this.activity, view);
                return;
        }
    }
}
