/*
 * Dialog button handler that opens the exercise screen for one Exercise. The mode fixed at
 * construction only decides the boolean passed to showExerciseFragment.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.calrirel.picodic.flashcard.FragmentManageChapter;

public final class ExerciseDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final FragmentManageChapter chapter;
    public final Exercise exercise;

    public ExerciseDialogClickListener(FragmentManageChapter chapter, Exercise exercise, int mode) {
        this.mode = mode;
        this.chapter = chapter;
        this.exercise = exercise;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Modes 0 and 1 both pass false, and every other mode passes true. For example, mode 2
        // opens the same exercise with true. The button index `which` is ignored.
        switch (mode) {
            case 0: {
                Exercise exercise = this.exercise;
                chapter.showExerciseFragment(exercise, false);
            }
            break;
            case 1: {
                Exercise exercise = this.exercise;
                chapter.showExerciseFragment(exercise, false);
            }
            break;
            default: {
                Exercise exercise = this.exercise;
                chapter.showExerciseFragment(exercise, true);
            }
            break;
        }


    }
}
