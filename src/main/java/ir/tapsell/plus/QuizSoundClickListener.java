/*
 * Click handler for quiz sound buttons. Mode 0 always plays the quiz's text source. Any other mode
 * plays it only when the question type is 1, the text source is non-null and
 * isAllowedPlayQuestionText returns true; otherwise the click does nothing.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.quiz.QuizView;

public final class QuizSoundClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizView quizView;

    public QuizSoundClickListener(QuizView quizView, int id) {
        this.mode = id;
        this.quizView = quizView;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                QuizView quizView = this.quizView;
                quizView.playSound(quizView.getQuiz().textSource);
                return;
            }
            default: {
                QuizView quizView = this.quizView;
                if (quizView.questionType() == 1) {
                    // This branch reads the quiz field directly, while mode 0 reads it through
                    // getQuiz.
                    ContextLabelBase label = quizView.quiz;
                    // Equivalent to textSource != null && isAllowedPlayQuestionText().
                    if (!(label.textSource == null || !quizView.isAllowedPlayQuestionText())) {
                        quizView.playSound(label.textSource);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
