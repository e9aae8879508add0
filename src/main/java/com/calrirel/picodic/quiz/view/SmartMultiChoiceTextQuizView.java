/*
 * Presents a multiple-choice question with text options. setupView fills a RecyclerView from the
 * quiz options and picks a grid or a single column based on the longest option. It then attaches a
 * SmartChoiceItemClickListener bound to this view. Answer buttons are found by adapter position,
 * so marking and highlighting depend on the list having laid out those rows. When the quiz ends,
 * the answer word is looked up as a flashcard through several normalized forms and its sound
 * plays, with text-to-speech as the fallback.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.view.decoration.GridSpacingItemDecoration;

import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.MultiChoiceQuiz;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.SmartChoiceItemAdapter;
import ir.tapsell.plus.TextPatterns;
import ir.tapsell.plus.VerbStemmer;
import ir.tapsell.plus.WordNormalizer;

import java.util.Comparator;
import java.util.stream.Stream;

import kotlin.text.Regex;

public abstract class SmartMultiChoiceTextQuizView<T extends MultiChoiceQuiz> extends QuizView<T> {

    /**
     * -1 means no option has been picked. isAnswerCorrect and setAnswerCorrection both treat it as
     * "no choice".
     */
    int selectedPosition = -1;
    /**
     * Starts true and is cleared by disableAnswerView.
     */
    boolean isActive = true;
    private RecyclerView rvAnswers;

    public SmartMultiChoiceTextQuizView(@NonNull Context context, TtsEngine ttsEngine, T quiz, QuizEventListener eventListener) {
        super(context, ttsEngine, quiz, eventListener);
    }

    /**
     * Finds the row for an adapter position and casts its view to a MaterialButton. A position
     * with no view holder at that moment makes this throw, and both callers catch that.
     */
    private MaterialButton getButton(int position){
        return (MaterialButton) this.rvAnswers.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * First tries the word as given. Otherwise it replaces ç, é and ï with plain letters and cuts
     * the text at the first comma. It then looks up three derived forms in turn: the normalizer's
     * base form, its cleaned verb and the stemmer's stem, returning the first card found or null.
     * For example, "ça, cela" becomes "ca" before the derived lookups. The normalized text itself
     * is not looked up directly.
     */
    private FlashcardItem getCard(String text){
        FlashcardItem card = CardLoader.findByWord(getContext(), getDeck(), text);
        if (card != null)
            return card;

        // fall back to normalized forms of the word
        text = text.replace("ç", "c");
        text = text.replace("é", "e");
        text = text.replace("ï", "i");
        if (text.contains(","))
            text = text.substring(0, text.indexOf(","));

        String baseWord = WordNormalizer.instance.baseForm(text);
        card = CardLoader.findByWord(getContext(), getDeck(), baseWord);
        if (card != null) return card;

        baseWord = WordNormalizer.instance.cleanVerb(text);
        card = CardLoader.findByWord(getContext(), getDeck(), baseWord);
        if (card != null) return card;

        baseWord = VerbStemmer.stem(text);
        card = CardLoader.findByWord(getContext(), getDeck(), baseWord);
        if (card != null) return card;
        return null;
    }

    @Override
    public void disableAnswerView() {
        isActive = false;
    }

    @Override
    public void highlightCorrectAnswer() {
        try {
            // The quiz answer is the adapter position of the correct option.
            MaterialButton btnAnswer = getButton((int) getQuiz().answer);
            btnAnswer.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
            btnAnswer.setStrokeWidth(ErrorLogger.dpToPx(3));

        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAnswerCorrect() {
        if (selectedPosition == -1)
            return false;
        return selectedPosition == (int) getQuiz().answer;
    }

    @Override
    public void quizDone(boolean isCorrect, Listener onDone) {
        // Sound plays only when the answer language passes the restriction check. onDone runs
        // afterward in either case.
        if (LanguageChecker.isNotRestricted(getQuiz().getAnswerLanguage(getContext()))) {
            String word = "";
            Integer ansIdx = getQuiz().answer;
            // A negative answer index leaves the word empty, and that empty word still goes to the
            // lookup.
            if (ansIdx >= 0)
                word = getQuiz().options.get(ansIdx);
            FlashcardItem card = getCard(word);
            if (card != null) {
                playSound(card);
            } else {
                // With no matching card, the word is spoken as English in the deck's dialect.
                getTtsEngine().speakWithRegion(
                        word, "en", getDeck().getInfo(getContext()).getDialect(getContext())
                );
            }
        }
        if (onDone != null)
            onDone.onDone();
    }

    @Override
    public void setAnswerCorrection(boolean isCorrect) {
        // With no choice made there is nothing to mark.
        if (selectedPosition == -1)
            return;

        try {
            MaterialButton btnAnswer =
                    getButton(selectedPosition);
            // The chosen row gets a 3 dp outline: the correct color with a bounce, or the wrong
            // color with a shake. Exceptions are printed and swallowed, as in
            // highlightCorrectAnswer.
            if (isCorrect) {
                if (btnAnswer != null){
                    btnAnswer.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
                    btnAnswer.setStrokeWidth(ErrorLogger.dpToPx(3));
                    btnAnswer.startAnimation(this.getAnimationBounce());
                }
            } else {
                if (btnAnswer != null) {
                    btnAnswer.setStrokeWidth(ErrorLogger.dpToPx(3));
                    btnAnswer.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.wrong_color)));
                    btnAnswer.startAnimation(this.getAnimationShake());
                }
            }

        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        Regex pattern = TextPatterns.HTML_TAG_PATTERN;
        // Options are sorted by length and then reduced to the longest one. maxIdx ends up as that
        // length, so options "cat" and "horse" give 5.
        Stream<String> stream = getQuiz().options.stream().sorted(Comparator.comparingInt(String::length));
        Integer maxIdx = stream.reduce((x, y) -> {
            if (x.length() > y.length())
                return x;
            return y;
        }).map(String::length).orElse(null);

        int answerCount = getQuiz().options.size();
        int itemPadding = ErrorLogger.dpToPx(8);
        rvAnswers = findViewById(R.id.rvAnswers);
        SmartChoiceItemAdapter adapter = new SmartChoiceItemAdapter(this, getQuiz().options);
        // short answers go in a grid, long ones in a single column
        if (maxIdx < 15) {
            if (answerCount > 8) {
                rvAnswers.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
                rvAnswers.addItemDecoration(new GridSpacingItemDecoration(3, itemPadding, true, false));
            } else {
                rvAnswers.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
                rvAnswers.addItemDecoration(new GridSpacingItemDecoration(2, itemPadding, true, false));
            }
        } else {
            rvAnswers.setLayoutManager(new LinearLayoutManager(this.getContext()));
            rvAnswers.addItemDecoration(new GridSpacingItemDecoration(1, itemPadding, true, false));
        }
        rvAnswers.setAdapter(adapter);
        adapter.setOnItemClickListener(new SmartChoiceItemClickListener(this));
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_smarttextbuttons;
    }
}
