/*
 * Base view for a single quiz question, parameterized by the quiz item type. The constructor
 * inflates the shared quiz_view layout and fills its answer stub with the subclass's
 * getAnswerLayout. setupQuiz must then be called to render the question according to questionType
 * and to show the description. Subclasses supply answer checking and marking, and checkAnswer
 * reports the outcome to the fragment through the quiz listener, posting delayed follow-up tasks
 * on the fragment's handler. The static firstQuiz flag is shared by every instance and is passed
 * to pronunciation playback.
 */
package com.calrirel.picodic.quiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.CardAudioUtil;
import ir.tapsell.plus.ContextLabelBase;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.QuizAnswerHolder;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.DeckSoundCache;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.BitmapCache;
import ir.tapsell.plus.DrawableHelper;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.QuizSoundClickListener;

public abstract class QuizView<T extends ContextLabelBase> extends ConstraintLayout {

    /**
     * Static, so one value is shared by all QuizView instances; resetSettings restores it to true.
     */
    public static boolean firstQuiz = true;
    public T quiz;
    /**
     * Codes returned by questionType and matched in setupQuestion; a value outside 1 to 4 leaves
     * the question views as the layout defines them.
     */
    protected static final int QuestionType_Text = 1;
    protected static final int QuestionType_Image = 2;
    protected static final int QuestionType_Sound = 3;
    protected static final int QuestionType_HtmlText = 4;
    protected static final int AnswerType_MultiChoiceText = 1;
    protected static final int AnswerType_MultiChoiceImage = 2;
    protected static final int AnswerType_FillText = 3;
    protected static final int AnswerType_ArrangeWord = 4;
    private TtsEngine ttsEngine;
    private QuizEventListener quizListener;
    PersianTextView txtDesc;
    PersianTextView txtImageDesc;
    private TextView txtQuestion;

    private Animation animationShake;
    private Animation animationBounce;
    private ViewStub stubAnswer;

    /**
     * The layout must be inflated before the findViewById calls. getAnswerLayout runs from this
     * constructor, before a subclass's own field initializers, so an override must not depend on
     * subclass instance fields.
     */
    public QuizView(@NonNull Context context, TtsEngine ttsEngine, T quiz, QuizEventListener quizListener) {
        super(context);
        this.ttsEngine = ttsEngine;
        this.quiz = quiz;
        this.quizListener = quizListener;
        LayoutInflater.from(context).inflate(R.layout.quiz_view, this);
        // 12 dp of horizontal padding, converted to pixels; vertical padding is zero.
        setPadding(ErrorLogger.dpToPx(12f), 0, ErrorLogger.dpToPx(12f), 0);
        txtDesc = findViewById(R.id.txtDesc);
        txtImageDesc = findViewById(R.id.txtImageDesc);
        txtQuestion = findViewById(R.id.txtQuestion);
        imgQuestion = findViewById(R.id.imgQuestion);
        MaterialCardView imageParent = findViewById(R.id.image_parent);

        animationShake = AnimationUtils.loadAnimation(context, R.anim.shake);
        animationBounce = AnimationUtils.loadAnimation(context, R.anim.bounce);

        stubAnswer = findViewById(R.id.stubAnswer);
        // The layout resource has to be set before inflate, or the stub has nothing to inflate.
        stubAnswer.setLayoutResource(getAnswerLayout());
        stubAnswer.inflate();
    }

    public static void resetSettings() {
        firstQuiz = true;
    }

    // region Question
    private ShapeableImageView imgQuestion;

    public TtsEngine getTtsEngine() {
        return ttsEngine;
    }

    public abstract int questionType();

    /**
     * Overridable hook that returns true by default.
     */
    public boolean isAllowedPlayQuestionText() {
        return true;
    }

    @NonNull
    public T getQuiz() {
        return quiz;
    }

    /**
     * Each branch shows either the text view or the image view and hides the other.
     */
    private void setupQuestion() {
        switch (questionType()) {
            case QuestionType_Image: {
                txtQuestion.setVisibility(View.GONE);
                imgQuestion.setVisibility(View.VISIBLE);

                // For image questions quiz.label must hold a decimal integer, or parseInt throws
                // NumberFormatException.
                imgQuestion.setImageBitmap(BitmapCache.getDeckBitmap(getDeck(), Integer.parseInt(quiz.label)));

                // The image caption is shown only when a subclass returns a non-empty description;
                // by default it is null and the caption is left untouched.
                String imageDesc = getImageDescription();
                if (!TextUtils.isEmpty(imageDesc)) {
                    txtImageDesc.setText(imageDesc);
                    txtImageDesc.setVisibility(View.VISIBLE);
                }

                break;
            }
            case QuestionType_Text: {
                txtQuestion.setVisibility(VISIBLE);
                imgQuestion.setVisibility(View.GONE);

                setupQuestionTextView();
                txtQuestion.setText(quiz.label);
                break;
            }
            case QuestionType_Sound: {
                txtQuestion.setVisibility(View.GONE);
                imgQuestion.setVisibility(View.VISIBLE);

                imgQuestion.setImageResource(R.drawable.volume);
                imgQuestion.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The sound question is shown as a volume icon, and tapping it goes through
                // QuizSoundClickListener with kind 0.
                imgQuestion.setOnClickListener(new QuizSoundClickListener(this, 0));
                break;
            }
            case QuestionType_HtmlText: {
                txtQuestion.setVisibility(VISIBLE);
                imgQuestion.setVisibility(View.GONE);

                setupQuestionTextView();
                // HTML questions are parsed into styled text, but otherwise they get the same
                // sizing rules as plain text.
                txtQuestion.setText(Html.fromHtml(quiz.label));
                break;
            }
        }
    }

    public String getImageDescription() {
        return null;
    }

    private void setupQuestionTextView() {
        // Default uniform autosizing is enabled first, and one of the configured ranges below then
        // replaces its bounds.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(txtQuestion, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // A label longer than 25 characters gets 1.3 line spacing, alignment on its reading side
        // and autosizing from 12 to 20 sp in 2 sp steps. For example, a 30-character label is
        // capped at 20 sp, while a 10-character label is centered and can grow up to 40 sp. Text
        // direction is judged from getFrontText, not from the label.
        if (quiz.label.length() > 25) {
            txtQuestion.setLineSpacing(0, 1.3f);
            if (LanguageChecker.isRightToLeft(getQuiz().getFrontText(getContext()))) {
                txtQuestion.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                PhoneticTextHelper.applyFont(getContext(), txtQuestion, 10, true);
            } else {
                txtQuestion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                txtQuestion.setTypeface(FontLoader.getTypeface(getContext(), 17));
            }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txtQuestion, 12, 20, 2, TypedValue.COMPLEX_UNIT_SP);
        } else {
            if (LanguageChecker.isRightToLeft(getQuiz().getFrontText(getContext()))) {
                PhoneticTextHelper.applyFont(getContext(), txtQuestion, 10, true);
            } else {
                txtQuestion.setTypeface(FontLoader.getTypeface(getContext(), 17));
            }
            txtQuestion.setLineSpacing(0, 1f);
            txtQuestion.setGravity(Gravity.CENTER);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txtQuestion, 14, 40, 2, TypedValue.COMPLEX_UNIT_SP);
        }

        // Tapping the question text goes through QuizSoundClickListener with kind 1.
        txtQuestion.setOnClickListener(new QuizSoundClickListener(this, 1));
    }
    // endregion Question

    // region Answer
    public abstract void highlightCorrectAnswer();

    public abstract void disableAnswerView();

    public abstract void setAnswerCorrection(boolean isCorrect);

    public abstract boolean isAnswerCorrect();

    @LayoutRes
    public abstract int getAnswerLayout();

    public abstract String getQuizDescription();

    public final void checkAnswer() {
        checkAnswer(true);
    }

    /**
     * Nothing happens without a listener. The calls go to the fragment's currentQuizView, not
     * necessarily to this view. A correct answer always disables the answer view, whereas a wrong
     * automatic check leaves it enabled and posts nothing. For example, isManual false with a
     * wrong answer only records the miss and marks it incorrect.
     */
    public final void checkAnswer(boolean isManual) {
        QuizEventListener quizListener = this.quizListener;
        if (quizListener == null) return;
        boolean answerCorrect = isAnswerCorrect();
        QuizEventListener listener = quizListener;
        FragmentQuiz fragment = listener.fragment;
        if (isManual) {
            // For a manual check the answer view is disabled before the result is recorded.
            fragment.currentQuizView.disableAnswerView();
        }
        ContextLabelBase currentQuiz = fragment.getCurrentQuiz();
        if (answerCorrect) {
            fragment.setCorrectAnswer(currentQuiz);
            fragment.currentQuizView.setAnswerCorrection(true);
            fragment.currentQuizView.disableAnswerView();
        } else {
            fragment.setWrongAnswer(currentQuiz, isManual);
            fragment.currentQuizView.setAnswerCorrection(false);
            if (isManual) {
                // The task with code 19 is posted only for a wrong manual answer, 400 ms before
                // the follow-up at 700 ms.
                fragment.mainHandler.postDelayed(new DispatchTask(19, listener), 400L);
            }
        }
        // Move on after a manual answer or any correct one
        if (isManual || answerCorrect) {
            fragment.mainHandler.postDelayed(new QuizAnswerHolder(listener, answerCorrect, 2), 700L);
        }
    }

    public void quizDone(boolean isManual, Listener listener) {
        // The default implementation only notifies the listener, if one is given; subclasses can
        // override this.
        if (listener != null) {
            listener.onDone();
        }
    }


    // endregion Answer

    public final void setupQuiz() {
        // The question is set up first, then setupView, which subclasses may override to add to
        // the description.
        setupQuestion();
        setupView();
    }

    public void setupView() {
        txtDesc.setText(getQuizDescription());
    }

    public final Drawable getColorDrawable(@DrawableRes int idRes, @ColorRes int idColor) {
        return DrawableHelper.getTintedDrawable(getContext(), idRes, idColor);
    }

    //region Sound
    public final void playSound(BaseFlashcardItem card) {
        // Cards that are neither FlashcardItem nor LeitnerRecord play nothing.
        if (card instanceof FlashcardItem) {
            // Card items always go through the pronunciation helper with the shared firstQuiz
            // flag.
            CardAudioUtil.playPronunciation((Activity) getContext(),
                    this.ttsEngine, card, firstQuiz, false);
        } else if (card instanceof LeitnerRecord) {
            LeitnerRecord record = (LeitnerRecord) card;
            // Records with sourceType 1 use the same pronunciation path as card items; other
            // records speak contentText in the language named by title.
            if (record.sourceType == 1) {
                CardAudioUtil.playPronunciation((Activity) getContext(),
                        this.ttsEngine,
                        card, firstQuiz, false);
            } else {
                // This path only speaks when qs.f accepts the card's language and a TTS engine exists.
                if (LanguageChecker.isNotRestricted(record.title)) {
                    TtsEngine ttsEngine = this.ttsEngine;
                    if (ttsEngine != null)
                        ttsEngine.speakInLanguage(record.contentText, record.title);
                }
            }
        }
    }

    public final void playSound(@NonNull String str) {
        Activity activity = (Activity) getContext();
        Context context = getContext();
        Deck deck = getDeck();
        // The string must be a decimal integer sound index, or parseInt throws
        // NumberFormatException.
        int soundIndex = Integer.parseInt(str);
        String ignored = DeckSoundCache.SOUND_FILE_NAME;
        String soundPath = null;
        try {
            // A dialect is passed only when the deck info reports one. Any failure is logged,
            // soundPath stays null, and playAudio is still called with it.
            soundPath = DeckSoundCache.getSoundPath(context, deck, soundIndex, deck.getInfo(context).hasDialect ? deck.getInfo(context).getDialect(context) : null);
        } catch (Throwable e) {
            ErrorLogger.logException("SC-getSoundPath2", e);
        }
        AppUtil.playAudio(activity, soundPath, true);
    }

    @ColorInt
    public final int getColorC(@ColorRes int color) {
        // Resolves a color resource to a packed ARGB value for the current context and theme.
        return ContextCompat.getColor(getContext(), color);
    }

    public final Deck getDeck() {
        return quiz.getDeck();
    }

    /**
     * Both animations are loaded once in the constructor and reused on every call.
     */
    public final Animation getAnimationShake() {
        return animationShake;
    }

    public final Animation getAnimationBounce() {
        return animationBounce;
    }
    // endregion Sound


}
