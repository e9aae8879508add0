/*
 * Word-arranging quiz for an image, built on ArrangeWordQuizView. The image description is the
 * card's text part, the card's sound plays when the quiz ends, and the answer string is joined
 * without separators; box setup and scoring are inherited.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.flashcard.WordView;
import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ImageWordWriting2Quiz;

public class ImageWordWriting2QuizView extends ArrangeWordQuizView<ImageWordWriting2Quiz> {


    public ImageWordWriting2QuizView(@NonNull Context context, TtsEngine ttsEngine, ImageWordWriting2Quiz quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);
    }

    @Override
    public String getImageDescription() {
        return getQuiz().card.getTextPart();
    }


    @Override
    public String getQuizDescription() {
        return "واژه متناسب با تصویر را بنویسید";
    }


    /**
     * The sound is requested before the base class calls the done listener.
     */
    @Override
    public void quizDone(boolean result, Listener listener) {
        playSound(getQuiz().card);
        super.quizDone(result, listener);
    }

    @Override
    public void setupView() {
        super.setupView();
    }


    /**
     * Unlike the base version, no space goes between boxes, so "c", "a", "t" reads "cat". Empty
     * boxes add nothing, and the trim only strips whitespace at the ends.
     */
    @Override
    public String yourAnswerString() {
        StringBuilder yourAnswer = new StringBuilder();

        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView wordview = (WordView) flowlayoutAnswer.getChildAt(i);
            yourAnswer.append(wordview.getText());

        }
        return yourAnswer.toString().trim();
    }




    @Override
    public int questionType() {
        return 2;
    }
}
