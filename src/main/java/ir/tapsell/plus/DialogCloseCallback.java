/*
 * Lets an engine-start callback refresh the activity that showed a dialog and then dismiss that
 * dialog, for one of two activity types. The stored BaseActivity is cast according to kind each
 * time a callback fires.
 */
package ir.tapsell.plus;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;

/**
 * Both outcomes of the engine start do the same thing: reload the activity's data and then close the dialog.
 */
public final class DialogCloseCallback extends ActionCallback {
  /**
   * A value of 0 casts the activity to ActivityLeitner, and any other value casts it to
   * ActivityVocabularyReview, so a pairing that does not match fails with ClassCastException only
   * when a callback runs.
   */
  public final int kind;
  public final BaseActivity activity;
  public final AlertDialog dialog;

  public DialogCloseCallback(BaseActivity baseActivity, AlertDialog show, int kind) {
    this.kind = kind;
    activity = baseActivity;
    dialog = show;
  }

  @Override
  public void onReady() {
    // default is listed first but still only catches values other than 0, so the order of the
    // cases does not change which branch runs.
    switch (kind) {
      default:
        ActivityVocabularyReview activityVocabularyReview = (ActivityVocabularyReview) activity;
        activityVocabularyReview.loadData();
        activityVocabularyReview.closeDialog(dialog);
        break;
      case 0:
        ActivityLeitner activityLeitner = (ActivityLeitner) activity;
        activityLeitner.loadData();
        activityLeitner.closeDialog(dialog);
        break;
    }
  }

  @Override
  public void onFailed() {
    switch (kind) {
      default:
        ActivityVocabularyReview activityVocabularyReview = (ActivityVocabularyReview) activity;
        activityVocabularyReview.loadData();
        activityVocabularyReview.closeDialog(dialog);
        break;
      case 0:
        ActivityLeitner activityLeitner = (ActivityLeitner) activity;
        activityLeitner.loadData();
        activityLeitner.closeDialog(dialog);
        break;
    }
  }
}
