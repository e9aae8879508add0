/*
 * Runs a sequence of quizzes inside one fragment. init copies the quiz list and starts a
 * stopwatch. onViewCreated then sets up the sounds, views, TTS engine and speech recognizer and
 * shows the first quiz. Each later gotoNextQuiz call builds a view for the next item and slides it
 * into a ViewFlipper. Every quiz view gets the same QuizEventListener built on this fragment;
 * setCorrectAnswer and setWrongAnswer update the score buttons and the per-quiz answer map, and
 * showGradedView slides up a panel with the verdict and, on a wrong answer, the correct answer
 * when one is found. After the last item, showEnd stops the stopwatch, passes the elapsed time to
 * the subclass through saveQuizResult, and shows a result card, while onPause and onResume pause
 * and resume timing.
 */
package com.calrirel.picodic.quiz;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.button.MaterialButton;
import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.view.MultiChoiceTextExerciseQuizView;
import com.calrirel.picodic.flashcard.view.TrueFalseExerciseQuizView;
import com.calrirel.picodic.quiz.view.ImageWordQuizView;
import com.calrirel.picodic.quiz.view.ImageWordWriting2QuizView;
import com.calrirel.picodic.quiz.view.ImageWordWritingQuizView;
import com.calrirel.picodic.quiz.view.ListeningQuizView;
import com.calrirel.picodic.quiz.view.MakeSentenceQuizView;
import com.calrirel.picodic.quiz.view.MeanWordQuizView;
import com.calrirel.picodic.quiz.view.MeanWordWritingQuizView;
import com.calrirel.picodic.quiz.view.ResultQuizView;
import com.calrirel.picodic.quiz.view.SoundImageQuizView;
import com.calrirel.picodic.quiz.view.SpeakingQuizView;
import com.calrirel.picodic.quiz.view.WordImageQuizView;
import com.calrirel.picodic.quiz.view.WordMeanQuizView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ContextLabelBase;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.MeanWordQuiz;
import ir.tapsell.plus.MeanWordWritingQuiz;
import ir.tapsell.plus.ExerciseChoiceQuiz;
import ir.tapsell.plus.ArrangeQuiz;
import ir.tapsell.plus.WordImageQuiz;
import ir.tapsell.plus.ListenerHolder;
import ir.tapsell.plus.WordMeanQuiz;
import ir.tapsell.plus.ImageWordQuiz;
import ir.tapsell.plus.ImageWordWriting2Quiz;
import ir.tapsell.plus.MultiChoiceQuiz;
import ir.tapsell.plus.QuizGradedClickListener;
import ir.tapsell.plus.ImageWordWritingQuiz;
import ir.tapsell.plus.Stopwatch;
import ir.tapsell.plus.QuizBackPressCallback;
import ir.tapsell.plus.DampedCosineInterpolator;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.WritingQuiz;
import ir.tapsell.plus.HierarchicalItem;
import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.TrueFalseExerciseQuiz;
import ir.tapsell.plus.MakeSentenceQuiz;
import ir.tapsell.plus.SoundImageQuiz;
import ir.tapsell.plus.SpeechInput;
import ir.tapsell.plus.SpeakingQuiz;
import ir.tapsell.plus.ListeningQuiz;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PhoneticTextHelper;

public abstract class FragmentQuiz extends BaseLayoutFragment {
    public String mainTitle;
    public ConstraintLayout view_graded;
    public QuizView currentQuizView;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no quiz is shown yet; the first gotoNextQuiz call moves it to 0, and after that it
     * stays within 0 to quizList.size() - 1.
     */
    public int currentPosition = -1;
    public List<ContextLabelBase> quizList = new ArrayList<>();
    /**
     * Counts the cards built by fillCurrentQuiz; once it reaches 1, the static QuizView.firstQuiz
     * flag is set false for every later card, and this class never sets it back to true.
     */
    private int counter = 0;
    private SoundPool soundPool;
    private int correntSoundId;
    private int wrongSoundId;
    private MaterialButton btnCorrectCount;
    private MaterialButton btnWrongCount;
    private PersianTextView txtCounter;
    private PersianTextView txtQuizTitle;
    private PersianTextView lblTitle;
    private ViewFlipper containerView;
    private PersianButton btnContinue;
    private ImageButton btnAddLeitner;
    private TtsEngine ttsEngine;
    private String quizTitle = "";
    private Chapter chapter;
    private Animation animationBounce;
    private int quizType;
    private Stopwatch stopwatch;

    /**
     * A single listener instance bound to this fragment is passed to every quiz view that
     * createQuizView builds.
     */
    private QuizEventListener quizListener = new QuizEventListener(this);
    private SpeechInput speechRecognizer;

    /**
     * Created in init with the list size as capacity. It maps a quiz to true when answered
     * correctly and to false on a real mistake; a later answer for the same quiz replaces the
     * earlier entry, and unanswered quizzes have no entry.
     */
    private SimpleArrayMap<ContextLabelBase, Boolean> quizAnswers;

    /**
     * Picks the view class from quiz.getKind() and casts the quiz to the matching type. An unlisted type
     * code returns null, which would then be added to the container as a null child.
     */
    @Nullable
    private QuizView createQuizView(ContextLabelBase quiz) {
        QuizView quizView = null;
        switch (quiz.getKind()) {
            case 0: {
                quizView = new WordMeanQuizView(getActivity(), ttsEngine, (WordMeanQuiz) quiz, quizListener);
                break;
            }
            case 1: {
                quizView = new MeanWordQuizView(getActivity(), ttsEngine, (MeanWordQuiz) quiz, quizListener);
                break;
            }
            case 2: {
                quizView = new ImageWordQuizView(getActivity(), ttsEngine, (ImageWordQuiz) quiz, quizListener);
                break;
            }
            case 3: {
                quizView = new WordImageQuizView(getActivity(), ttsEngine, (WordImageQuiz) quiz, quizListener);
                break;
            }
            case 4: {
                quizView = new ImageWordWritingQuizView(getActivity(), ttsEngine, (ImageWordWritingQuiz) quiz, quizListener);
                break;
            }
            case 5: {
                quizView = new ImageWordWriting2QuizView(getActivity(), ttsEngine, (ImageWordWriting2Quiz) quiz, quizListener);
                break;
            }
            case 6: {
                quizView = new ListeningQuizView(getActivity(), ttsEngine, (ListeningQuiz) quiz, quizListener);

                break;
            }
            case 7: {
                // Only the speaking view also receives the speech recognizer and this fragment, so
                // speechRecognizer must already exist when this runs, which onViewCreated ensures
                // by creating it before the first gotoNextQuiz.
                quizView = new SpeakingQuizView(getActivity(), ttsEngine, (SpeakingQuiz) quiz, quizListener,speechRecognizer,this);
                break;
            }
            case 8: {
                quizView = new SoundImageQuizView(getActivity(), ttsEngine, (SoundImageQuiz) quiz, quizListener);
                break;
            }
            case 9: {
                quizView = new MakeSentenceQuizView(getActivity(), ttsEngine, (MakeSentenceQuiz) quiz, quizListener);
                break;
            }
            case 14: {
                quizView = new MeanWordWritingQuizView(getActivity(), ttsEngine, (MeanWordWritingQuiz) quiz, quizListener);
                break;
            }
            case 20: {
                quizView = new MultiChoiceTextExerciseQuizView(getActivity(), ttsEngine, (ExerciseChoiceQuiz) quiz, quizListener);
                break;
            }
            case 31: {
                quizView = new TrueFalseExerciseQuizView(getActivity(), ttsEngine, (TrueFalseExerciseQuiz) quiz, quizListener);
                break;
            }
        }
        return quizView;
    }

    private void createSpeechRecognizer() {
        speechRecognizer = new SpeechInput(getActivity());
    }

    private void dispatchBackPress() {

        try {
            // Tying the callback to the view lifecycle owner removes it when the view is
            // destroyed; getViewLifecycleOwner throws without a view, which is why this runs from
            // onViewCreated, and any failure is logged and swallowed so the rest of setup
            // continues.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new QuizBackPressCallback(this));

        } catch (Exception ex) {
            ErrorLogger.logException("FQ-dispatchBackPress", ex);
            ex.printStackTrace();
        }
    }

    public int getCorrectCount() {
        return correctCount;
    }

    private int correctCount = 0;
    private int wrongCount = 0;

    /**
     * Builds and shows the view for quizList at currentPosition; for example, position 2 of a
     * 10-item list sets the counter text to "3/10".
     */
    private void fillCurrentQuiz() {
        if (txtCounter != null)
            txtCounter.setText((currentPosition + 1) + "/" + quizList.size());
        QuizView quiz = createQuizView(getCurrentQuiz());
        currentQuizView = quiz;
        setupView(quiz);
        if (counter >= 1) QuizView.firstQuiz = false;
        // The first card is added with no transition; each later card is added, slid in by
        // nextCardTransition, and then the oldest card is trimmed by removePrevCardView.
        if (containerView.getChildCount() == 0) {
            containerView.addView(quiz);
        } else {
            containerView.addView(quiz);
            nextCardTransition(containerView, getActivity(), true);
            removePrevCardView();
        }
        counter++;
    }

    /**
     * Throws IndexOutOfBoundsException while currentPosition is still -1, that is, before the
     * first gotoNextQuiz call.
     */
    public final ContextLabelBase getCurrentQuiz() {
        return quizList.get(currentPosition);

    }

    /**
     * With three quizzes, calls starting from -1 show positions 0, 1 and 2, and the fourth call
     * finds 2 >= 2 and shows the end; with an empty list, -1 >= -1 holds, so showEnd runs at once
     * and getCurrentQuiz is never called.
     */
    public final void gotoNextQuiz() {
        if (currentPosition >= quizList.size() - 1) {
            showEnd();
        } else {
            currentPosition++;
            fillCurrentQuiz();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_quiz;
    }

    /**
     * The exit and enter animations are set before switching to the last child, so the newly added
     * card slides in from the right while the current one leaves to the left.
     */
    private void nextCardTransition(ViewAnimator viewAnimator, Context context, boolean isNext) {
        int max = viewAnimator.getChildCount();
        viewAnimator.setOutAnimation(context, R.anim.exercise_out_left_exit);
        viewAnimator.setInAnimation(context, R.anim.exercise_in_right_enter);
        viewAnimator.setDisplayedChild(max - 1);
    }

    /**
     * After the second card there are 2 children and nothing is removed; the third card makes 3
     * and the oldest is dropped, back to 2, so at most two cards remain after each step.
     * Reselecting the last child keeps the newest card displayed after the removal shifts the
     * indices down by one.
     */
    private void removePrevCardView() {
        if (containerView.getChildCount() >= 3)
            containerView.removeViews(0, 1);
        containerView.setDisplayedChild(containerView.getChildCount() - 1);
    }

    /**
     * Zeroes only the two counters and their labels; quizAnswers and currentPosition are left as
     * they are.
     */
    private void resetProgress() {
        correctCount = 0;
        wrongCount = 0;
        btnCorrectCount.setText(String.valueOf(correctCount));
        btnWrongCount.setText(String.valueOf(wrongCount));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.id.toolbar, "");
        dispatchBackPress();
        // Allows up to five simultaneous streams; load returns the sound ids that setCorrectAnswer
        // and setWrongAnswer play, and SoundPool loads asynchronously, so a play call made before
        // loading finishes produces no sound.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        correntSoundId = soundPool.load(getActivity(), R.raw.right_answer, 1);
        wrongSoundId = soundPool.load(getActivity(), R.raw.wrong_answer, 1);
        animationBounce = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        containerView = view.findViewById(R.id.container);
        btnCorrectCount = view.findViewById(R.id.correctCount);
        btnWrongCount = view.findViewById(R.id.wrongCount);
        txtCounter = view.findViewById(R.id.txtCounter);
        txtQuizTitle = view.findViewById(R.id.txtQuizTitle);
        lblTitle = view.findViewById(R.id.lblTitle);
        view_graded = view.findViewById(R.id.view_graded);
        btnContinue = view.findViewById(R.id.btnContinue);
        // The Leitner button is looked up inside the graded panel, not the root view.
        btnAddLeitner = view_graded.findViewById(R.id.btnAddLeitner);

        // Both panel buttons use the same listener class and are told apart only by the int
        // argument.
        btnContinue.setOnClickListener(new QuizGradedClickListener(this, 0));
        btnAddLeitner.setOnClickListener(new QuizGradedClickListener(this, 1));
        lblTitle.setText(mainTitle);
        txtQuizTitle.setText(quizTitle);

        // The TTS engine and speech recognizer are created before gotoNextQuiz, because
        // createQuizView passes them to the views it builds.
        ttsEngine = new TtsEngine(getActivity(), null);
        createSpeechRecognizer();
        gotoNextQuiz();
    }

    /**
     * chapter is set after delegating so that getChapter returns it; the four-argument overload
     * leaves chapter unchanged.
     */
    public void init(Chapter chapter, int quizType, List<ContextLabelBase> quizList, String quizTitle, String mainTitle) {
        init(quizType, quizList, quizTitle, mainTitle);
        this.chapter = chapter;
    }

    /**
     * Must run before onViewCreated, because view creation immediately shows the first quiz from
     * quizList and answer recording uses quizAnswers, which is created only here. The caller's
     * list is copied into this fragment's own list, so later changes to the caller's list are not
     * seen.
     */
    public void init(int quizType, List<ContextLabelBase> quizList, String quizTitle, String mainTitle) {
        this.quizType = quizType;
        this.quizList.clear();
        this.quizList.addAll(quizList);
        this.quizAnswers = new SimpleArrayMap<>(quizList.size());
        this.quizTitle = quizTitle;
        this.mainTitle = mainTitle;
        // lblTitle is null before the view exists; in that case onViewCreated sets the title from
        // mainTitle later.
        if (lblTitle != null) lblTitle.setText(mainTitle);
        // Timing starts here, when init runs, rather than when the first card appears; elapsedTime
        // starts at zero and the ticker is posted to the stopwatch's own handler.
        stopwatch = new Stopwatch();
        // start the stopwatch
        if (stopwatch.isStarted) throw new IllegalStateException("Already Started");
        stopwatch.isStarted = true;
        stopwatch.isPaused = false;
        stopwatch.startTime = System.currentTimeMillis();
        stopwatch.elapsedTime = 0L;
        stopwatch.handler.post(stopwatch.ticker);

    }

    /**
     * The pre-increment makes the label show the new total, so a count of 4 becomes "5".
     */
    final void setCorrectAnswer(ContextLabelBase quiz) {
        soundPool.play(correntSoundId, 1, 1, 1, 0, 1);
        btnCorrectCount.setText(String.valueOf(++correctCount));
        btnCorrectCount.startAnimation(animationBounce);
        quizAnswers.put(quiz, true);
    }

    /**
     * When realMistake is false, only the sound plays; the wrong count, its label and quizAnswers
     * stay unchanged.
     */
    final void setWrongAnswer(ContextLabelBase quiz, boolean realMistake) {
        soundPool.play(wrongSoundId, 1, 1, 1, 0, 1);
        if (realMistake) {
            wrongCount++;
            quizAnswers.put(quiz, false);
            btnWrongCount.setText(String.valueOf(wrongCount));
            btnWrongCount.startAnimation(animationBounce);
        }

    }

    public Chapter getChapter() {
        return chapter;
    }

    private void setupView(QuizView quizView) {
        // Posted rather than run directly, so when fillCurrentQuiz runs on the main thread, this
        // task runs only after the view has been added to the container.
        mainHandler.post(new DispatchTask(18, quizView));
    }

    /**
     * The stopwatch is finished before saving, so stopwatch.elapsedTime holds the total active time that is
     * passed to saveQuizResult. The stopwatch must still be running here or this throws.
     */
    private void showEnd() {
        // A null stopwatch, which happens when init never ran, skips timing and saving, but the
        // result card is still shown.
        if (stopwatch != null) {
            // stop the stopwatch
            if (!stopwatch.isStarted) throw new IllegalStateException("Not Started");
            // The time up to now is folded into elapsedTime before the flags are cleared and the
            // ticker removed, so saveQuizResult gets the final total.
            stopwatch.updateElapsed(System.currentTimeMillis());
            stopwatch.isStarted = false;
            stopwatch.isPaused = false;
            stopwatch.handler.removeCallbacks(stopwatch.ticker);
            saveQuizResult(stopwatch.elapsedTime);
        }
        btnCorrectCount.setVisibility(View.INVISIBLE);
        btnWrongCount.setVisibility(View.INVISIBLE);
        txtCounter.setVisibility(View.INVISIBLE);
        // The score badges and counter are hidden, and the result card gets the list size plus the
        // running counters, for example 10, 7 and 2; these counts come from the counters, not from
        // quizAnswers.
        ResultQuizView resultQuizView = new ResultQuizView(getActivity(), this, new ListenerHolder(15, this));
        resultQuizView.setResult(quizList.size(), correctCount, wrongCount);
        containerView.addView(resultQuizView);
        // Uses push animations so the result card enters differently from the sideways quiz cards.
        showResult(containerView, getActivity());
    }

    /**
     * @param isSucceed true when the answer was correct
     */
    public final void showGradedView(boolean isSucceed) {
        // Returns early when the fragment is detached, because the color lookups and the text
        // helper below need a context.
        if (getContext() == null) return;
        PersianTextView message = view_graded.findViewById(R.id.txtMessage);
        PersianTextView description = view_graded.findViewById(R.id.txtCorrectTitle);

        // Reads the current quiz, so it must be called while currentPosition still points at the
        // answered quiz, before gotoNextQuiz advances it.
        ContextLabelBase quiz = getCurrentQuiz();

        BaseFlashcardItem listItem = quiz.textSource;
        String answer = null;
        // The Leitner button is shown only for FlashcardItem items and never for type 9 quizzes. The null
        // test is already covered by instanceof.
        if (listItem instanceof FlashcardItem && getCurrentQuiz().getKind() != 9 && listItem != null) {
            updateBtnLeitner();
            btnAddLeitner.setVisibility(View.VISIBLE);
        } else {
            btnAddLeitner.setVisibility(View.GONE);
        }

        // On success, the panel shows the fixed success message in success colors and hides the
        // description line.
        if (isSucceed) {
            message.setText("آفرین درست بود");
            view_graded.setBackgroundColor(getColorC(R.color.succeed_surface_color));
            message.setTextColor(getColorC(R.color.succeed_onsurface_color));

            description.setVisibility(View.GONE);
            btnContinue.setBackgroundTintList(ColorStateList.valueOf(getColorC(R.color.succeed_onsurface_color)));
            ImageViewCompat.setImageTintList(btnAddLeitner, ColorStateList.valueOf(getColorC(R.color.succeed_onsurface_color)));

        } else {
            message.setText("پاسخ شما اشتباه بود");
            view_graded.setBackgroundColor(getColorC(R.color.error_surface_color));
            message.setTextColor(getColorC(R.color.error_onsurface_color));
            if (quiz instanceof MultiChoiceQuiz
                    || quiz instanceof WritingQuiz
                    || quiz instanceof ArrangeQuiz
                    || quiz instanceof SpeakingQuiz) {
                // Types 3 and 8 are excluded from the MultiChoiceQuiz option lookup. A negative correct index
                // means no answer text is shown.
                if (quiz instanceof MultiChoiceQuiz && quiz.getKind() != 3
                        && quiz.getKind() != 8) {
                    // answer is an index into options; for example, an index of 2 shows
                    // options.get(2) as the correct answer.
                    Integer correctOption = ((MultiChoiceQuiz) quiz).answer;
                    if (correctOption >= 0) {
                        answer = ((MultiChoiceQuiz) quiz).options.get(correctOption);
                    }
                } else if (quiz instanceof WritingQuiz) {
                    answer = ((WritingQuiz) quiz).answer;
                } else if (quiz instanceof ArrangeQuiz) {
                    answer = ((ArrangeQuiz) quiz).answerText;
                } else if (listItem != null) {
                    try {
                        answer = listItem.getSubtitle();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }


                // A non-empty answer replaces the verdict with a label and shows the answer text
                // in the description line; a null or empty answer hides the description.
                if (!TextUtils.isEmpty(answer)) {
                    message.setText("پاسخ صحیح:");
                    description.setTextColor(getColorC(R.color.error_onsurface_color));
                    description.setVisibility(View.VISIBLE);
                    description.setText(answer);
                } else {
                    description.setVisibility(View.GONE);
                }
            } else {
                description.setVisibility(View.GONE);
            }
            btnContinue.setBackgroundTintList(ColorStateList.valueOf(getColorC(R.color.error_onsurface_color)));
            ImageViewCompat.setImageTintList(btnAddLeitner, ColorStateList.valueOf(getColorC(R.color.error_onsurface_color)));


        }

        // Runs for both outcomes and applies to the description view even when that view is
        // hidden.
        PhoneticTextHelper.applyLanguage(description, quiz.getBackText(getContext()), 10);

        view_graded.setVisibility(View.VISIBLE);

        // Slides the panel from its measured height down to 96 dp over 1000 ms, eased by
        // DampedCosineInterpolator.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view_graded, "translationY",
                view_graded.getMeasuredHeight(),
                ErrorLogger.dpToPx(96f));
        showAnimator.setInterpolator(new DampedCosineInterpolator());
        showAnimator.setDuration(1000);
        showAnimator.start();

    }

    /**
     * Casts textSource to HierarchicalItem; in this class it is called only after the
     * FlashcardItem check in showGradedView. It shows the ticked box when AppDbUtils.hasCard
     * reports the card exists, and the empty box otherwise.
     */
    public final void updateBtnLeitner(){

        if (AppDbUtils.hasCard(getMyContext(), (HierarchicalItem) getCurrentQuiz().textSource)){
            btnAddLeitner.setImageResource(R.drawable.ic_tick_box_10_24dp);
        } else {
            btnAddLeitner.setImageResource(R.drawable.ic_empty_box_10_24dp);
        }
    }

    /**
     * Same pattern as nextCardTransition but with push animations; it switches to the last child,
     * which showEnd has just added.
     */
    public void showResult(ViewAnimator viewAnimator, Context context) {
        int max = viewAnimator.getChildCount();
        viewAnimator.setOutAnimation(context, R.anim.push_down_out);
        viewAnimator.setInAnimation(context, R.anim.push_top_in);
        viewAnimator.setDisplayedChild(max - 1);

    }

    /**
     * Receives stopwatch.elapsedTime from showEnd, measured from System.currentTimeMillis
     * timestamps; it is never called when there is no stopwatch.
     */
    public abstract void saveQuizResult(long showTime);

    public abstract boolean shouldShowGradeView();

    /**
     * Falls back to the application instance when the fragment is detached, so database lookups
     * such as hasCard still get a context.
     */
    public Context getMyContext() {
        if (getActivity() != null) return getActivity();
        return PicodicApp.instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume the stopwatch if it was paused
        if (stopwatch != null && stopwatch.isPaused && stopwatch.isStarted) {
            stopwatch.isPaused = false;
            stopwatch.startTime = System.currentTimeMillis();
            stopwatch.handler.post(stopwatch.ticker);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause the stopwatch if it is running
        if (stopwatch != null && stopwatch.isStarted && !stopwatch.isPaused) {
            stopwatch.updateElapsed(System.currentTimeMillis());
            stopwatch.isPaused = true;
            stopwatch.handler.removeCallbacks(stopwatch.ticker);
        }

    }

    @Override
    public void onDestroy() {
        // The TTS engine is shut down before the superclass teardown, and only if onViewCreated
        // created it.
        if (ttsEngine != null)
            ttsEngine.shutdownTts();
        super.onDestroy();
    }

    public abstract void exitQuiz();

    public List<ContextLabelBase> getQuizList() {
        return quizList;
    }

    public int getQuizType() {
        return quizType;
    }
}
