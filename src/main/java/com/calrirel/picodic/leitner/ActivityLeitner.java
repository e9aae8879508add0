/*
 * Runs one session over a list of cards, showing one card view at a time. onCreate reads the
 * optional options and starts the speech engine behind a wait dialog. loadData fetches the list
 * and shows the first card. showCard builds a view for the record at currentPosition. That card
 * reports back through onAnswer, onDelete and onEdit, which update the boxes, the list or the
 * record before showing the next or the same position. Past the last card the finished view
 * appears, with the answer counts after a due-card review.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.leitner.entity.BookLeitnerRecord;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.entity.TranslateLeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.leitner.view.LeitnerResultView;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.BookLeitnerCardView;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogClickListener3;
import ir.tapsell.plus.DialogCloseCallback;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DictionaryLeitnerCardView;
import ir.tapsell.plus.LeitnerCardCallback;
import ir.tapsell.plus.LeitnerCardView;
import ir.tapsell.plus.LeitnerClickListener;
import ir.tapsell.plus.LeitnerTranslateCard;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Settings2;

/**
 * The Leitner review screen. Without options it reviews the cards that are due (all categories)
 * and the answer buttons move each card between boxes; with options (free review, from a card
 * list or the quiz sheet) it shows the listed cards one after another without moving them.
 */
public class ActivityLeitner extends BaseActivity implements LeitnerCardCallback {
    /**
     * onActivityResult only takes an edited card returned under this request code.
     */
    public static final int Request_EditCard = 6004;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<LeitnerRecord> dataList = new ArrayList<>();
    /**
     * Index of the shown card in dataList; a value at or past the size means the review has ended.
     */
    public int currentPosition = 0;
    /** The free-review options, or null for the review of due cards. */
    public CardListOptions freeOption;

    TtsEngine ttsEngine;
    FrameLayout cardContainer;
    View lytFinished;
    TextView txtFinished;
    View btnNext;
    LeitnerCardView currentCard;
    /** Answers given in this review of due cards, for its result. */
    int correctCount, wrongCount;
    LeitnerResultView resultView;

    public static void showFreeReview(Activity activity, CardListOptions options) {
        Intent intent = new Intent();
        // onCreate reads it back under the same key, and its presence switches the screen to free
        // review.
        intent.putExtra("options", options);
        AppUtils.startActivitySafely(activity, ActivityLeitner.class, intent);
    }

    /** Opens the review of due cards; the caller gets RESULT_OK when a card was answered. */
    public static void showReview(Fragment fragment, int requestCode) {
        AppUtils.showActivityForResult(fragment, ActivityLeitner.class, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitner);
        setToolbar(R.id.toolbar);
        ServiceInitializer.setLightStatusBar(this);

        cardContainer = findViewById(R.id.cardContainer);
        lytFinished = findViewById(R.id.lytFinished);
        txtFinished = findViewById(R.id.txtFinished);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new LeitnerClickListener(this, 0));
        findViewById(R.id.btnClose).setOnClickListener(new LeitnerClickListener(this, 1));

        if (getIntent() != null && getIntent().hasExtra("options"))
            freeOption = getIntent().getParcelableExtra("options");
        if (freeOption != null)
            setTitle(getString(R.string.leitner_review_title) + " " + (freeOption.searchText == null ? "" : freeOption.searchText));
        else
            setTitle(getString(R.string.leitner_review_title));

        // The cards are loaded once the speech engine has started (or failed to).
        AlertDialog dialog = DialogFactory.showWaitDialog(this, getString(R.string.pleaseWait));
        ttsEngine = new TtsEngine(this, new DialogCloseCallback(this, dialog, 0));
    }

    public final void loadData() {
        CardListOptions options = freeOption;
        if (options == null) {
            // every category, only the cards whose review time has come
            options = new CardListOptions();
            options.mode = 4;
            options.sortOrder = 13;
        }
        // The position resets so a reload starts at the first card, while correctCount and
        // wrongCount keep their values.
        dataList = LeitnerUtils.getCardList(this, options);
        currentPosition = 0;
        showCard();
    }

    public final void closeDialog(AlertDialog dialog) {
        try {
            // Any failure of dismiss, such as a window already gone, is logged and ignored rather
            // than ending the screen.
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void gotoNextCard() {
        // There is no bound check here: showCard treats a position past the end as the end of the
        // review.
        currentPosition++;
        showCard();
    }

    final void showCard() {
        // The previous card view goes first, so the container never holds more than one card.
        cardContainer.removeAllViews();
        currentCard = null;
        // Reached after the last answer, or after deleting the last card, since deletion keeps the
        // position.
        if (currentPosition >= dataList.size()) {
            cardContainer.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            lytFinished.setVisibility(View.VISIBLE);
            // An empty list reports that there was nothing to review; otherwise the review is
            // reported done.
            txtFinished.setText(dataList.isEmpty() ? R.string.leitner_review_nothing : R.string.leitner_review_done);
            // The result appears only for a review of due cards in which at least one answer was
            // given.
            if (freeOption == null && correctCount + wrongCount > 0)
                showResult();
            return;
        }
        lytFinished.setVisibility(View.GONE);
        cardContainer.setVisibility(View.VISIBLE);
        LeitnerRecord record = dataList.get(currentPosition);
        // Free review hides the answer buttons, and cards are only reversed in free review.
        boolean hideOptions = freeOption != null;
        boolean revert = freeOption != null && freeOption.reverse;
        LeitnerCardView card;
        // The record's subtype picks the card view; any record that is neither a book nor a
        // translation record gets the dictionary card.
        if (record instanceof BookLeitnerRecord)
            card = new BookLeitnerCardView(this, hideOptions, revert, record, this, ttsEngine);
        else if (record instanceof TranslateLeitnerRecord)
            card = new LeitnerTranslateCard(this, hideOptions, revert, record, this, ttsEngine);
        else
            card = new DictionaryLeitnerCardView(this, hideOptions, revert, record, this, ttsEngine);
        cardContainer.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // binds the card to its place in the list (and speaks it when turned, if asked)
        new FlipSetupRunnable(this, card).run();
        currentCard = card;
        // in free review the cards stay in their boxes, so "next" replaces the answer buttons
        btnNext.setVisibility(hideOptions ? View.VISIBLE : View.GONE);
    }

    /** The result of the review: how many answers were right and wrong. */
    final void showResult() {
        // Built once and placed at index 1 of lytFinished, which must be a LinearLayout; later
        // calls only update the numbers.
        if (resultView == null) {
            resultView = new LeitnerResultView(this);
            resultView.findViewById(R.id.btnContinue).setOnClickListener(new LeitnerClickListener(this, 1));
            ((LinearLayout) lytFinished).addView(resultView, 1);
        }
        findViewById(R.id.btnClose).setVisibility(View.GONE);
        // Total first, then right and wrong: 7 right and 3 wrong give 10, 7, 3.
        resultView.setResult(correctCount + wrongCount, correctCount, wrongCount);
    }

    @Override
    public void onAnswer(LeitnerCardView cardView, LeitnerRecord record, int answer) {
        if (answer == 3)
            wrongCount++;
        else
            correctCount++;
        int box;
        // A wrong answer sends the card back to box 1. Answer 2 moves it two boxes and any other
        // right answer moves it one, never past the box count plus one. With 5 boxes, a card in
        // box 4 answered 2 goes to min(6, 6) = 6, and one in box 5 goes to min(7, 6) = 6.
        if (answer == 3)
            box = 1;
        else
            box = Math.min(record.boxNumber + (answer == 2 ? 2 : 1), Settings2.getBoxCount(this) + 1);
        LeitnerUtils.moveRecordToBox(this, record, box);
        // Saved and reported before moving on; the answered record stays in dataList behind the
        // position.
        onCardsChanged();
        gotoNextCard();
    }

    @Override
    public void onDelete(LeitnerCardView cardView, final LeitnerRecord record) {
        DialogBuilder dialog = DialogFactory.create(this, R.string.leitner_delete_card_title, R.string.leitner_delete_card_body);
        dialog.setYesButton(new DialogClickListener3(this, record, (ir.tapsell.plus.Listener) () -> {
            // Removing shifts the later cards down by one. showCard at the same position then
            // shows the next card, or the finished view when the last card was removed.
            dataList.remove(record);
            onCardsChanged();
            showCard();
        }, 4));
        dialog.setNoButton(null);
        dialog.show();
    }

    @Override
    public void onEdit(LeitnerCardView cardView, LeitnerRecord record) {
        ActivityEditCard.showEdit(this, record);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The position check covers an edit that returns after the review has finished.
        if (requestCode == Request_EditCard && resultCode == RESULT_OK && data != null && currentPosition < dataList.size()) {
            LeitnerRecord edited = data.getParcelableExtra("card");
            if (edited != null) {
                // The edited values are copied into the shown record in place, and the card is
                // rebuilt to show them.
                dataList.get(currentPosition).copyFrom(edited);
                showCard();
            }
        }
    }

    /** Tells the caller and the launcher's badge that the boxes changed. */
    final void onCardsChanged() {
        // Set on every change, so a caller that used showReview sees RESULT_OK after any answer or
        // deletion.
        setResult(RESULT_OK);
        // setPackage limits the broadcast to this app's own receivers.
        sendBroadcast(new Intent(ActivityHub.ACTION_Leitner_ReadyCount_Changed).setPackage(getPackageName()));
    }

    @Override
    public void onDestroy() {
        // The check covers a destroy that comes before onCreate created the engine.
        if (ttsEngine != null)
            ttsEngine.shutdownTts();
        super.onDestroy();
    }
}
