/*
 * Moves words between the option row and the answer row of an ArrangeWordQuizView. Mode 0 copies a
 * clicked option into the view's first empty answer box, and any other mode sends a clicked answer
 * back. The answer box's tag holds the option's index, which is how the return finds the option to
 * re-enable.
 */
package com.calrirel.picodic.quiz.view;

import android.view.View;

import com.calrirel.picodic.flashcard.WordView;

public final class WordMoveClickListener implements View.OnClickListener {
    public WordMoveClickListener(ArrangeWordQuizView closure, int mode) {
        this.mode = mode;
        quizView = closure;
    }

    private final synchronized void moveToAnswer(View view) {
        WordView wvQuestion = (WordView) view;
        WordView wvAnswer = (WordView) quizView.flowlayoutAnswer.getChildAt(quizView.getEmptyBox());
        wvAnswer.setOnClickListener(quizView.wordViewAnswer_OnClick);
        wvAnswer.setText(wvQuestion.getText());
        // For example, clicking option 2 while box 0 is empty writes its text into box 0, tags box
        // 0 with 2 and disables option 2.
        wvAnswer.setTag(quizView.flowlayoutOptions.indexOfChild(view));
        wvAnswer.setEnabled(true);
        wvQuestion.setEnabled(false);
    }

    private final synchronized void returnToOptions(View view) {
        WordView wvAnswer = (WordView) view;
        // Reads the index stored by moveToAnswer. The tag is then cleared so the box counts as
        // empty again.
        WordView wvOption = (WordView) quizView.flowlayoutOptions.getChildAt((Integer) view.getTag());
        wvOption.setEnabled(true);
        wvAnswer.setEnabled(false);
        wvAnswer.setTag(null);
        wvAnswer.setText("");
        wvAnswer.setOnClickListener(null);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                moveToAnswer(view);
                break;
            default:
                returnToOptions(view);
                break;
        }
    }

    public final int mode;
    public final ArrangeWordQuizView quizView;
}
