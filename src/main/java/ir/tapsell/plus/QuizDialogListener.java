/*
 * Handles the buttons of the dialog raised by QuizBackPressCallback; only kind 0 acts, calling
 * exitQuiz on the callback's quiz.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

/**
 * Buttons of the "leave the quiz?" dialog: kind 0 leaves the quiz, kind 1 keeps going.
 */
public final class QuizDialogListener implements DialogInterface.OnClickListener {
    public final QuizBackPressCallback callback;
    public final int kind;

    public QuizDialogListener(QuizBackPressCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other kind, including 1, does nothing here, and the dialog's own button handling
        // closes it.
        if (kind == 0) {
            callback.quiz.exitQuiz();
        }
    }
}
