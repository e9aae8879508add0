package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.flashcard.WordView;
import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.E;
import ir.tapsell.plus.EA;
import ir.tapsell.plus.Op;

/**
 * Image-prompt spelling quiz built from arranged boxes; the answer text joins boxes with no
 * separator.
 */
public class ImageWordWriting2QuizView extends ArrangeWordQuizView<Op> {


    public ImageWordWriting2QuizView(@NonNull Context context, TtsEngine ttsEngine, Op quiz, EA ea) {
        super(context, ttsEngine, quiz, ea);
    }

    @Override
    public String getImageDescription() {
        return getQuiz().c.a();
    }


    @Override
    public String getQuizDescription() {
        return "واژه متناسب با تصویر را بنویسید";
    }


    @Override
    public void quizDone(boolean result, E listener) {
        // The word's sound plays before the listener is notified, so audio starts as the quiz
        // completes.
        playSound(getQuiz().c);
        super.quizDone(result, listener);
    }

    @Override
    public void setupView() {
        super.setupView();
    }


    @Override
    public String yourAnswerString() {
        StringBuilder yourAnswer = new StringBuilder();

        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView wordview = (WordView) flowlayoutAnswer.getChildAt(i);
            // No space is appended, unlike the base class, so the boxes read as one word, e.g.
            // "c","a","t" gives "cat".
            yourAnswer.append(wordview.getText());

        }
        return yourAnswer.toString().trim();
    }




    @Override
    public int questionType() {
        return 2;
    }
}
