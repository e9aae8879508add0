/*
 * Dispatches clicks for many unrelated screens from one class: the constructor stores kind and
 * target, and onClick switches on kind, casts target to that screen's type and calls into it. Some
 * branches pass this listener on to a helper (ResetChapterListener, ListenerHolder,
 * LanguagePickerLayoutTask), which reads the screen back through target or fragment. Every branch
 * returns right after its work, so no case falls through to the next.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;

import com.calrirel.picodic.ActivityConversation;
import com.calrirel.picodic.BottomSheetDownloadBook;
import com.calrirel.picodic.FloatingService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.flashcard.FragmentManageChapter;
import com.calrirel.picodic.flashcard.ResetChapterListener;
import com.calrirel.picodic.flashcard.ShowKeyboardListener;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.quiz.FragmentMatchCards;
import com.calrirel.picodic.quiz.view.ArrangeWordQuizView;
import com.calrirel.picodic.quiz.view.FillBlankQuizView;
import com.calrirel.picodic.shop.ActivityShop;
import com.calrirel.picodic.user.FragmentPayments;
import com.calrirel.picodic.user.ActivityUserRegisterInfo;
import com.calrirel.picodic.user.FragmentProfile;
import com.calrirel.picodic.v2.FragmentLearning;
import com.calrirel.picodic.v2.LanguagePickerLayoutTask;
import com.calrirel.picodic.vocabulary.ActivityVocabulary;
import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;

/**
 * One click listener shared by many screens; kind picks the branch and decides which type target
 * is cast to, so a kind built with a target of another type throws ClassCastException on click.
 * Kinds without a case below do nothing.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /** The target as LanguagePickerLayoutTask reads it (kind 22: the learning tab). */
    public final Object fragment;

    /**
     * target and fragment always hold the same object, so a helper reading either field sees the
     * screen this listener was built for.
     */
    public ColorClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.fragment = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // The speak button of the conversation screen starts listening.
                ((ActivityConversation) this.target).startSpeechRecognizer();
                return;
            case 2: {
                // Resetting one chapter asks first; the yes button does the work.
                ActivityDeckSetting deckSetting = (ActivityDeckSetting) this.target;
                DialogBuilder dialogBuilder = new DialogBuilder(deckSetting, "بازنشانی درس",
                        "اطلاعات آماری و آموزشی درس به حالت اولیه بازگشته و تمام واژه ها و آزمون ها به صورت خوانده نشده خواهند شد.انجام شود؟");
                dialogBuilder.setNoButton(null);
                // ResetChapterListener receives this listener rather than the activity and reaches
                // the activity through target.
                dialogBuilder.setYesButton(new ResetChapterListener(this));
                dialogBuilder.show();
                return;
            }
            case 3: {
                // The text colour button opens the colour list, or closes it when it is open;
                // picking a colour closes it too.
                RecyclerView colorList = (RecyclerView) this.target;
                // Each click flips the state: VISIBLE becomes GONE, while GONE or INVISIBLE
                // becomes VISIBLE.
                colorList.setVisibility(colorList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 8:
                // Toolbar navigation of the vocabulary screen.
                ((ActivityVocabulary) this.target).onBackPressed();
                return;
            case 9:
                ((ActivityVocabularyReview) this.target).gotoNextCard();
                return;
            case 11:
                ((ArrangeWordQuizView) this.target).checkAnswer();
                return;
            case 16: {
                // "I don't know" gives up on the question, which counts as a wrong final answer.
                ((FillBlankQuizView) this.target).checkAnswer(true);
                return;
            }
            case 17: {
                // Clears the word box of the floating dictionary window.
                DictionaryWindowService windowService = (DictionaryWindowService) this.target;
                // Setting empty text rather than null empties the box while leaving it usable for
                // the next word.
                windowService.wordInput.setText("");
                return;
            }
            case 18: {
                // A tap on the floating icon asks the service to show the dictionary window (id 0).
                FloatingService service = (FloatingService) this.target;
                // When the service is already running, startService does not create a second
                // instance; the intent is delivered to its onStartCommand with action SHOW and id
                // 0.
                service.startService(new Intent(service, FloatingService.class).putExtra("id", 0).setAction("SHOW"));
                return;
            }
            // ListenerHolder is built with kind 19 and this listener, so it acts on the same
            // target.
            case 19: {
                // Downloads the deck's missing image and sound files; downloadDeck skips the
                // parts that already exist.
                new ListenerHolder(19, this).onDownloadRequested(Boolean.TRUE, Boolean.TRUE);
                return;
            }
            case 20: {
                // Plays the pronunciation of the card being typed.
                FragmentFlashCard fragment = ((ShowKeyboardListener) this.target).fragment;
                // For kind 20 the target is the keyboard listener, not the fragment; the fragment
                // is reached through its fragment field, and the current card chooses the sound.
                fragment.playSound(fragment.getCurrentCard());
                return;
            }
            // LanguagePickerLayoutTask receives this listener and reaches the learning tab through
            // its fragment field.
            case 22:
                // The learning tab's language button sizes its picker sheet and opens it once
                // the tab is laid out.
                ((FragmentLearning) this.target).getView().post(new LanguagePickerLayoutTask(this));
                return;
            case 23: {
                // Opens the next chapter of the same deck in place.
                FragmentManageChapter manageChapter = (FragmentManageChapter) this.target;
                Deck deck = manageChapter.getDeck();
                SQLiteDatabase db = CardLoader.openDatabase(deck);
                // The next chapter is looked up by chapterId + 1; e.g. chapter 4 leads to chapter
                // 5.
                Chapter next = CardLoader.loadChapter(db, deck, manageChapter.getChapter().chapterId + 1);
                // The database is closed before loadData, so the chapter is fully read first and
                // the database is not held while the screen reloads.
                db.close();
                manageChapter.loadData(next);
                // The toolbar title follows the new chapter, with its digits shown in Persian
                // form.
                manageChapter.setTitle(R.id.toolbar, ServiceInitializer.stringToPersianDigits(next.title));
                return;
            }
            case 25: {
                // Continue after the match game: back to the chapter when the game was opened from
                // one, else the quiz screen closes.
                FragmentMatchCards cards = (FragmentMatchCards) this.target;
                FragmentManager fragmentManager = cards.getParentFragmentManager();
                // e.g. a back stack of 1 pops back to the chapter below; 0 means the game is the
                // first fragment on this stack, so the activity finishes.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    cards.requireActivity().finish();
                }
                return;
            }
            case 15: {
                // The stop button of the book download sheet stops the download and closes it.
                BottomSheetDownloadBook sheet = (BottomSheetDownloadBook) this.target;
                // A sheet that has its own task pauses only that download; without one, every
                // FileDownloader download is paused, so nothing keeps running after the sheet
                // closes.
                if (sheet.task != null) {
                    sheet.task.pause();
                } else {
                    FileDownloader.getImpl().pauseAll();
                }
                // dismissAllowingStateLoss closes the sheet even after the activity has saved its
                // state, where a plain dismiss would throw.
                sheet.dismissAllowingStateLoss();
                return;
            }
            case 26:
                // The payments page's shop button opens the shop.
                AppUtils.showActivity(((FragmentPayments) this.target).requireActivity(), ActivityShop.class);
                return;
            // The registration info screen returns its result to the profile fragment under
            // Request_Info.
            case 29:
                // The profile's edit button opens the registration info screen.
                AppUtils.showActivityForResult((FragmentProfile) this.target, ActivityUserRegisterInfo.class, ActivityUserRegisterInfo.Request_Info);
                return;
        }
    }
}
