/*
 * Handles the start-up result of the review screen's speech engine. Success and failure run the
 * same two steps, so the review goes on whatever the engine's outcome.
 */
package ir.tapsell.plus;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;

/**
 * Start of the review's text-to-speech engine: either way the wait dialog closes and the words
 * are loaded (without speech the pronounce buttons just do nothing).
 */
public final class VocabularyReviewTtsCallback extends ActionCallback {
    public final ActivityVocabularyReview activity;
    public final AlertDialog dialog;
    public final int kind;

    public VocabularyReviewTtsCallback(ActivityVocabularyReview activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onReady() {
        // The wait dialog is closed first, then the words are loaded.
        activity.closeDialog(dialog);
        activity.loadData();
    }

    @Override
    public void onFailed() {
        // Same steps as onReady: a failed engine must not leave the wait dialog open or the words
        // unloaded.
        activity.closeDialog(dialog);
        activity.loadData();
    }
}
