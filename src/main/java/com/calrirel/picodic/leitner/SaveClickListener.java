/*
 * Handles the card editor's two save buttons, chosen by action. Both call Save and stop when it
 * returns false. Action 0 returns the saved record to the caller with result code -1 (RESULT_OK)
 * and closes the screen. Any other action keeps the screen open for another card. It starts a
 * fresh record in the category last picked and clears whichever editor is active. It then selects
 * the tab at index 1 and clears the translate-modified flag.
 */
package com.calrirel.picodic.leitner;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.leitner.entity.LeitnerRecord;

import ir.tapsell.plus.Settings2;

public final class SaveClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityEditCard editCard;

    public SaveClickListener(ActivityEditCard activityEditCard, int action) {
        this.action = action;
        this.editCard = activityEditCard;
    }

    @Override
    public final void onClick(View view) {
        ActivityEditCard activityEditCard;
        switch (this.action) {
            case 0:
                activityEditCard = this.editCard;
                if (activityEditCard.Save()) {
                    Intent intent = new Intent();
                    // The record travels under the key card, which the caller reads from the
                    // returned intent.
                    intent.putExtra("card", activityEditCard.leitnerRecord);
                    activityEditCard.setResult(-1, intent);
                    activityEditCard.finish();
                    return;
                }
                return;
            default:
                activityEditCard = this.editCard;
                if (activityEditCard.Save()) {
                    activityEditCard.leitnerRecord = new LeitnerRecord();
                    // The category picker sets this tag. If no category has been picked yet the
                    // tag is null, and the new record keeps its default categoryId.
                    if (activityEditCard.cmbCategory.getTag() != null) {
                        activityEditCard.leitnerRecord.categoryId = (Integer) activityEditCard.cmbCategory.getTag();
                    }
                    if (Settings2.isRichEditorEnabled(activityEditCard)) {
                        activityEditCard.richEditorTranslate.setHtml("");
                        activityEditCard.richEditorWord.setHtml("");
                    } else {
                        activityEditCard.txtWord.setText("");
                        activityEditCard.txtTranslate.setText("");
                        // Focus goes back to the word field only in plain mode, ready for the next
                        // entry.
                        activityEditCard.txtWord.requestFocus();
                    }
                    activityEditCard.tablayout.selectTab(activityEditCard.tablayout.getTabAt(1), true);
                    // Reset after the fields are cleared, so that edits made while clearing do not
                    // leave the new card marked as modified.
                    activityEditCard.translateModified = false;
                    return;
                }
                return;
        }
    }
}
