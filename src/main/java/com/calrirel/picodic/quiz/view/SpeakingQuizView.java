/*
 * Runs a speaking question: the learner says the word, and a SpeechInput recognizer supplies
 * candidate words. The constructor points the recognizer at this quiz's language and at a
 * SpeechCallbackListener for this view. setupView wires the speak, pronounce and "don't know"
 * buttons and clears earlier candidates. isAnswerCorrect checks whether any candidate equals the
 * answer. setAnswerCorrection swaps the answer area to the second-round layout with an animated
 * transition, then reveals either the correct word or what was heard.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.view.PulsatorLayout;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.SpeakingQuiz;
import ir.tapsell.plus.SpeechInput;

import java.util.ArrayList;
import java.util.List;

public class SpeakingQuizView extends QuizView<SpeakingQuiz> {

    /**
     * The recognizer is passed in, and its language and callback are overwritten here, so the most
     * recently constructed view is the one registered on it.
     */
    SpeechInput speechRecognizer;

    /**
     * Null until candidates arrive. While it is null, isAnswerCorrect returns false.
     */
    List<String> suggestedWords = null;
    int maxHint = 3;

    /**
     * Static, so every SpeakingQuizView shares it. clearHint empties it, and the hint label shows
     * 3 minus its size.
     */
    static List<SpeakingQuiz> hintedQuizList = new ArrayList<>();
    private FloatingActionButton btnSpeak;
    FloatingActionButton btnPronounce;
    private MaterialButton btnAnswerCorrect;
    private MaterialButton btnAnswerWrong;
    private MaterialButton btnDontKnow;
    PulsatorLayout pulsator;
    PersianTextView txtHintCount;

    public SpeakingQuizView(@NonNull Context context, TtsEngine ttsEngine, SpeakingQuiz quiz, QuizEventListener eventListener, SpeechInput recognizer, Fragment fragment) {
        super(context, ttsEngine, quiz, eventListener);

        this.speechRecognizer = recognizer;
        String lang = quiz.getLanguage(context);
        this.speechRecognizer.language = lang;
        this.speechRecognizer.callback = new SpeechCallbackListener(this, fragment);
    }

    public static void clearHint() {
        hintedQuizList.clear();
    }

    @Override
    public String getQuizDescription() {
        return "واژه مرتبط با تصویر را بدرستی تلفظ کنید";
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_speaking;
    }

    @Override
    public void disableAnswerView() {

    }

    @Override
    public void highlightCorrectAnswer() {
        btnAnswerCorrect.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
        btnAnswerCorrect.setStrokeWidth(ErrorLogger.dpToPx(3));
        btnAnswerCorrect.setVisibility(VISIBLE);
    }

    @Override
    public boolean isAnswerCorrect() {
        if (suggestedWords == null)
            return false;
        // Uses an exact string match. Candidates ["hello", "yellow"] with answer "hello" count as
        // correct.
        return suggestedWords.contains(getQuiz().answer);
    }

    @Override
    public int questionType() {
        return 2;
    }

    @Override
    public void quizDone(boolean isCorrect, Listener onDone) {
        playSound(getQuiz().card);
        super.quizDone(isCorrect, onDone);
    }

    @Override
    public void setAnswerCorrection(boolean isCorrect) {
        // The answer text is set before the layout changes, so the correct button already shows it
        // when it becomes visible.
        btnAnswerCorrect.setText(getQuiz().answer);

        // animate the hide and show of answer buttons
        ConstraintLayout stubAnswer = (ConstraintLayout) getViewById(R.id.stubAnswer);
        // create empty ConstraintSet
        ConstraintSet constraintSet = new ConstraintSet();
        // clone the second-round layout into it
        constraintSet.clone(getContext(), R.layout.include_exam_answer_speaking_round2);
        // create a transition
        TransitionSet transition = new AutoTransition();
        // setup some properties
        transition.setDuration(300);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // start the transition
        TransitionManager.beginDelayedTransition(stubAnswer, transition);
        // apply the constraints to our layout
        constraintSet.applyTo(stubAnswer);

        if (isCorrect) {
            btnAnswerCorrect.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
            btnAnswerCorrect.setStrokeWidth(ErrorLogger.dpToPx(3));
            btnAnswerCorrect.setVisibility(VISIBLE);
        } else {
            // With no candidate words, only the layout swap happens and no wrong answer is shown.
            if (suggestedWords == null || suggestedWords.size() <= 0)
                return;

            btnAnswerWrong.setVisibility(VISIBLE);
            // The first candidate is shown as what was heard.
            btnAnswerWrong.setText(suggestedWords.get(0));
            btnAnswerWrong.setStrokeWidth(ErrorLogger.dpToPx(3));
            btnAnswerWrong.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.wrong_color)));
            btnAnswerWrong.startAnimation(this.getAnimationShake());
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        btnSpeak = findViewById(R.id.btnSpeak);
        btnPronounce = findViewById(R.id.btnPronounce);
        pulsator = findViewById(R.id.pulsator);
        btnAnswerCorrect = findViewById(R.id.btnAnswerCorrect);
        btnAnswerWrong = findViewById(R.id.btnAnswerWrong);
        btnDontKnow = findViewById(R.id.btnDontKnow);
        txtHintCount = findViewById(R.id.txtHintCount);

        // Stopping and then starting restarts the pulse animation for this question.
        pulsator.stop();
        pulsator.start();

        // The label is computed from the shared list before that list is replaced below. For
        // example, two hinted quizzes show 1.
        txtHintCount.setText(String.valueOf(3 - hintedQuizList.size()));

        // Mode 0 goes to the speak button and mode 1 to the pronounce button.
        btnSpeak.setOnClickListener(new SpeakingClickListener(this, 0));
        hintedQuizList = new ArrayList<>();
        // Cleared so that isAnswerCorrect reports false until recognition fills it again.
        suggestedWords = null;

        btnPronounce.setOnClickListener(new SpeakingClickListener(this, 1));

        // The "don't know" button goes through a ClickHandler bound to this view.
        btnDontKnow.setOnClickListener(new ClickHandler(17, this));
    }
}
