package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.leitner.view.LeitnerBarView;
import com.calrirel.picodic.quiz.view.ListeningQuizView;
import com.calrirel.picodic.quiz.view.MultiChoiceImageQuizView;
import com.calrirel.picodic.quiz.view.SpeakingQuizView;
import com.calrirel.picodic.quiz.view.TrueFalseQuizView;
import com.calrirel.picodic.shop.ActivityShop;
import com.calrirel.picodic.v2.FragmentHolder;
import com.calrirel.picodic.view.LanguagePicker;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;
import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;
import com.calrirel.picodic.vocabulary.FragmentVocabularyList;
import com.calrirel.tab.SmartTabLayout;
import com.calrirel.view.PersianButton;

// Shared click listener; kind selects how target is cast and which action runs.
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts target to a fixed type, so a listener built with a kind and a target of
        // another type throws ClassCastException on the first click.
        switch (kind) {
            case 0:
                FragmentReviewWords fragment = (FragmentReviewWords) target;
                fragment.getFragmentManager().popBackStack();
                break;
            case 1:
                FragmentHolder holder = (FragmentHolder) target;
                Intent shopIntent = new Intent();
                shopIntent.putExtra("section", 1);
                ActivityUtils.startActivitySafely(holder.fragment.getActivity(), ActivityShop.class, shopIntent);
                break;
            case 2:
                FragmentVocabularyEntries vocabEntries = (FragmentVocabularyEntries) target;
                // An empty list shows a toast and never opens the review screen.
                if (vocabEntries.entriesAdapter.getDataSize() == 0) {
                    ToastUtil.showToast(vocabEntries.getActivity(), "لیست خالی است!", Toast.LENGTH_SHORT);
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("vocab", vocabEntries.vocabulary);
                    ActivityUtils.startActivitySafely(vocabEntries.getActivity(), ActivityVocabularyReview.class, intent);
                }
                break;
            case 3:
                FragmentVocabularyList vocabList = (FragmentVocabularyList) target;
                // The dialog callback gets this listener as its argument, so the dialog can reach
                // the same target.
                DialogUtils.show(vocabList.getActivity(), new DialogCallback(0, this));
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
                ResultCallback resultCallback = barView.resultCallback;
                // With no callback registered the tag is never read, so unconfigured bars ignore
                // clicks.
                if (resultCallback != null) {
                    // The clicked view's tag must hold an integer string; a missing tag or a
                    // non-numeric one throws, so every bar view needs one.
                    int index = Integer.parseInt(v.getTag().toString());
                    resultCallback.onResult(index);
                }
                break;
            case 7:
                WordDetailView wordDetail = (WordDetailView) target;
                if (wordDetail.tts != null) {
                    // The dialect preference falls back to "uk" when unset.
                    String region = AppDbUtils.getPrefString(wordDetail.getContext(), "pref_dialect_english", "uk");
                    // Only the first word of the card is spoken, so the card must hold at least
                    // one word.
                    wordDetail.tts.speakWithRegion(((CardWord) wordDetail.card.words.get(0)).name, "en", Country.fromCode(region));
                }
                break;
            case 8:
                ThumbSheet thumbSheet = (ThumbSheet) target;
                thumbSheet.handleClick();
                break;
            case 9:
                ListSheet listSheet = (ListSheet) target;
                listSheet.handleClick();
                break;
            case 10:
                PagerSheet pagerSheet = (PagerSheet) target;
                pagerSheet.handleClick();
                break;
            case 11:
                ListeningQuizView listeningView = (ListeningQuizView) target;
                String question = ((StringItem) listeningView.getQuiz()).title;
                listeningView.playSound(question);
                break;
            case 12:
                MaterialCalendar calendar = (MaterialCalendar) target;
                calendar.toggleVisibleSelector();
                break;
            case 13:
                // The clicked view itself becomes the selected answer, so this kind may only be
                // attached to a MaterialCardView.
                MaterialCardView cardView = (MaterialCardView) v;
                MultiChoiceImageQuizView imageQuizView = (MultiChoiceImageQuizView) target;
                imageQuizView.selectedAnswerButton = cardView;
                imageQuizView.checkAnswer(true);
                break;
            case 14:
                NavigationBarItemView itemView = (NavigationBarItemView) v;
                MenuItem item = itemView.getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) target;
                // If the menu does not handle the item, it is checked here so the bar still shows
                // it as selected.
                boolean result = menuView.menu.performItemAction(item, menuView.presenter, 0);
                if (!result) {
                    item.setChecked(true);
                }
                break;
            case 15:
                Listener listener = (Listener) target;
                if (listener != null) {
                    listener.onDone();
                }
                break;
            case 16:
                SmartTabLayout tabLayout = (SmartTabLayout) target;
                // The tapped tab is found by identity among the strip's children; its position
                // becomes the pager page, and a view outside the strip changes nothing.
                for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
                    if (v == tabLayout.tabStrip.getChildAt(i)) {
                        tabLayout.viewPager.setCurrentItem(i);
                        return;
                    }
                }
                break;
            case 17:
                SpeakingQuizView speakingQuizView = (SpeakingQuizView) target;
                speakingQuizView.checkAnswer(true);
                break;
            case 18:
                // The clicked view must be a PersianButton, as it is stored as the chosen answer
                // before checking.
                PersianButton button = (PersianButton) v;
                TrueFalseQuizView trueFalseQuizView = (TrueFalseQuizView) target;
                trueFalseQuizView.selectedAnswerButton = button;
                trueFalseQuizView.checkAnswer();
                break;
            case 19:
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                TtsEngine ttsService = (TtsEngine) target;
                // Without a known engine package the install intent is left for any TTS engine to
                // handle.
                if (!TextUtils.isEmpty(ttsService.enginePackage)) {
                    intent.setPackage(ttsService.enginePackage);
                }
                // NEW_TASK is needed because the engine's context need not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = ttsService.context;
                context.startActivity(intent);
                break;
            // Any kind above 19 is treated as a stop control; it stops only while running.
            default:
                StopController controller = (StopController) target;
                if (controller.running) {
                    controller.stop();
                }
                break;
        }
    }
}
