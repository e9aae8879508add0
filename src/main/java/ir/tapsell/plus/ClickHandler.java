/*
 * Routes clicks from many screens through one listener. The kind given at construction picks a
 * case that casts target to the expected screen or view and runs one action: closing a review
 * fragment, opening vocabulary review, showing a language picker, speaking or playing a word,
 * checking a quiz answer, or launching text-to-speech data installation. Kinds with no case, such
 * as 1 or 8, do nothing.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.leitner.view.LeitnerBarView;
import com.calrirel.picodic.quiz.view.ListeningQuizView;
import com.calrirel.picodic.quiz.view.MultiChoiceImageQuizView;
import com.calrirel.picodic.quiz.view.SpeakingQuizView;
import com.calrirel.picodic.quiz.view.TrueFalseQuizView;
import com.calrirel.picodic.view.LanguagePicker;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;
import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;
import com.calrirel.view.PersianButton;

// Shared click listener; kind selects how target is cast and which action runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Must match the runtime type of target for its case, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FragmentReviewWords fragment = (FragmentReviewWords) target;
                fragment.getFragmentManager().popBackStack();
                break;
            case 2:
                FragmentVocabularyEntries vocabEntries = (FragmentVocabularyEntries) target;
                // An empty entry list stops here with a short toast, so the review activity is
                // never started with no words.
                if (vocabEntries.entriesAdapter.getDataSize() == 0) {
                    ToastUtil.showToast(vocabEntries.getActivity(), "لیست خالی است!", Toast.LENGTH_SHORT);
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("vocab", vocabEntries.vocabulary);
                    AppUtils.startActivitySafely(vocabEntries.getActivity(), ActivityVocabularyReview.class, intent);
                }
                break;
            case 3:
                FragmentVocabularyList vocabList = (FragmentVocabularyList) target;
                VocabularyDialogs.showCreateVocabularyDialog(vocabList.getActivity(), new CreateVocabularyCallback(0, this));
                break;
            case 4:
                LanguagePicker picker = (LanguagePicker) target;
                picker.showPickerLanguage();
                break;
            case 5:
                LanguagePickerButton pickerButton = (LanguagePickerButton) target;
                pickerButton.showPickerLanguage();
                break;
            case 6:
                LeitnerBarView barView = (LeitnerBarView) target;
                CategoryListener resultCallback = barView.boxClickListener;
                if (resultCallback != null) {
                    // The clicked box's tag must hold an integer string such as "2". A null tag
                    // throws NullPointerException, and any other text throws
                    // NumberFormatException.
                    int index = Integer.parseInt(v.getTag().toString());
                    resultCallback.onResult(index);
                }
                break;
            case 7:
                BookLeitnerCardView wordDetail = (BookLeitnerCardView) target;
                if (wordDetail.textToSpeech != null) {
                    // The dialect preference falls back to uk when unset and is mapped to a
                    // Country for the speech region. The spoken text is the name of the card's
                    // first child, which must be a HeaderEntry.
                    String region = AppDbUtils.getPrefString(wordDetail.getContext(), "pref_dialect_english", "uk");
                    wordDetail.textToSpeech.speakWithRegion(((HeaderEntry) wordDetail.card.children.get(0)).name, "en", Country.fromCode(region));
                }
                break;
            case 11:
                ListeningQuizView listeningView = (ListeningQuizView) target;
                BaseFlashcardItem question = listeningView.getQuiz().textSource;
                listeningView.playSound(question);
                break;
            case 13:
                // Kinds 13 and 18 cast the clicked view itself, so they may only be attached to a
                // MaterialCardView or a PersianButton respectively.
                MaterialCardView cardView = (MaterialCardView) v;
                MultiChoiceImageQuizView imageQuizView = (MultiChoiceImageQuizView) target;
                imageQuizView.selectedAnswerButton = cardView;
                imageQuizView.checkAnswer(true);
                break;
            case 15:
                Listener listener = (Listener) target;
                // Only this case tolerates a null target.
                if (listener != null) {
                    listener.onDone();
                }
                break;
            case 17:
                SpeakingQuizView speakingQuizView = (SpeakingQuizView) target;
                speakingQuizView.checkAnswer(true);
                break;
            case 18:
                PersianButton button = (PersianButton) v;
                TrueFalseQuizView trueFalseQuizView = (TrueFalseQuizView) target;
                trueFalseQuizView.selectedAnswerButton = button;
                trueFalseQuizView.checkAnswer();
                break;
            case 19:
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                TtsEngine ttsService = (TtsEngine) target;
                // With no engine package set, the intent stays open to any app that handles the
                // install action.
                if (!TextUtils.isEmpty(ttsService.enginePackage)) {
                    intent.setPackage(ttsService.enginePackage);
                }
                // The stored context need not be an Activity, and Android requires the new-task
                // flag when an activity is started from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = ttsService.context;
                context.startActivity(intent);
                break;
        }
    }
}
