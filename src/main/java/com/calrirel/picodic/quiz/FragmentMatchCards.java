/*
 * Runs a timed matching game in which up to six flashcard items are each split across two of
 * twelve card slots, one showing the subtitle and one the text part. The caller supplies items
 * through setCardList or setChapter before the view is created. onViewCreated then binds and
 * shuffles the slots and calls fillCards. showPenalty animates a label toward the timer.
 * showResult stops the timer and, when a chapter is set, compares the time with the stored best
 * and saves the new result.
 */
package com.calrirel.picodic.quiz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.MatchCardView;
import com.calrirel.picodic.flashcard.TimerTextView;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.MatchGameBackCallback;
import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.ColorClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import ir.tapsell.plus.DeckDao;

public class FragmentMatchCards extends BaseLayoutFragment {
    private PersianTextView lblTitle;
    View matchGroups;
    TimerTextView txtTimer;
    List<? extends BaseFlashcardItem> cardList;
    Chapter chapter;
    /**
     * Holds the twelve slots in shuffled order, so fillCards' pairing by adjacent index does not
     * put partner cards next to each other on screen.
     */
    private List<MatchCardView> matchCardViews = new ArrayList<MatchCardView>();
    RelativeLayout gameLayout;

    MatchCardView selectedCard = null;
    int matchedCards = 0;
    int random = 0;
    long mLastClickTime = 0;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    private String mainTitle;

    /**
     * Number of slots currently holding content, twice the number of picked items.
     */
    int activeCards = 0;

    private void dispatchBackPress() {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new MatchGameBackCallback(this));
    }

    /**
     * Fills slots in pairs (k, k+1) from the first six shuffled items. For example, with 4 items k
     * ends at 8, activeCards becomes 8, and slots 8 to 11 are made invisible.
     */
    final void fillCards() {

        // Relies on setCardList having run first, since cardList and its shuffle come from there.
        List<? extends BaseFlashcardItem> pickCards = ((List<? extends BaseFlashcardItem>) cardList).subList(0, Math.min(cardList.size(), 6));

        int k = 0;
        for (int i = 0; i < pickCards.size(); i++, k += 2) {
            matchCardViews.get(k).setContent(pickCards.get(i), pickCards.get(i).getSubtitle());
            matchCardViews.get(k + 1).setContent(pickCards.get(i), pickCards.get(i).getTextPart());

            matchCardViews.get(k).setDefault();
            matchCardViews.get(k + 1).setDefault();
        }
        activeCards = pickCards.size() * 2;
        if (pickCards.size() < 6) {//hide the unused card slots
            for (; k < 12; k++) {
                matchCardViews.get(k).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Puts a large red label centered in gameLayout and then animates it toward the timer. The
     * shift is the difference between the global centers of matchGroups and txtTimer. For example,
     * centers at x=540 and x=900 give translationX=360. Over 700 ms the label also fades out and
     * shrinks to a quarter of its size, and the end action hands it to RemoveViewRunnable.
     */
    final void showPenalty() {
        PersianTextView txt =
                new PersianTextView(getActivity());
        txt.setText("+1 ثانیه");
        txt.setGravity(Gravity.CENTER);
        txt.setTextColor(getColorC(R.color.md_red_500));
        txt.setTextSize(48f);
        txt.setPersianFont(13);
        gameLayout.setVisibility(View.VISIBLE);
        gameLayout.addView(txt);
        txt.bringToFront();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        txt.setLayoutParams(params);
        gameLayout.invalidate();

        Rect frame1 = new Rect();
        matchGroups.getGlobalVisibleRect(frame1);

        Rect frame2 = new Rect();   //TimerTextView
        txtTimer.getGlobalVisibleRect(frame2);

        final float targetXDiff = frame2.exactCenterX() - frame1.exactCenterX();
        float targetYDiff = frame2.exactCenterY() - frame1.exactCenterY();
        txt.animate().translationX(targetXDiff).translationY(targetYDiff).alpha(0).scaleX(0.25f).scaleY(0.25f).
                 setDuration(700)
                .withLayer()
                .withEndAction(new RemoveViewRunnable(this, txt));
    }

    /**
     * Replaces everything in gameLayout with the result layout. Elapsed milliseconds are shown in
     * seconds to one decimal, so 12345 ms is shown as 12.3.
     */
    final void showResult()
    {
        txtTimer.stop();
        txtTimer.setVisibility(View.INVISIBLE);
        long timeElapsed = txtTimer.getElapsedTime();

        gameLayout.removeAllViews();

        View frame = LayoutInflater. from(getContext()). inflate(R.layout.fragment_match_flash_card_result, gameLayout);
        PersianTextView txtScore = frame.findViewById(R.id.txtScore);
        PersianTextView txtLastScore = frame.findViewById(R.id.txtLastScore);

        txtScore.setText(getResources().getString(R.string.number_with_seconds, decimalFormat.format(timeElapsed/1000.0)));

        // Zero stands for no earlier record and leads to the new-record message below.
        long oldScore = 0;
        if (chapter != null) {
            SQLiteDatabase db = DeckDao.openHelper(getActivity())
                    .getReadableDatabase();
            // The exam type is 10, the same value passed to insertExamResult, so the query only
            // sees this game's past results for this deck and chapter.
            String[] args = new String[]{String.valueOf(chapter.deck.Id), String.valueOf(chapter.chapterId), String.valueOf((int) 10)};
            String query = "select min(duration) from tblexamresults where deckid=? and chapterid=? and examtype=?";
            // The best earlier duration is read before the current run is inserted. Otherwise the
            // minimum could already include this run.
            Cursor c = db.rawQuery(query, args);
            if (c.getCount() > 0) {
                c.moveToFirst();
                oldScore = c.getInt(0);
            }
            c.close();
            db.close();

            DeckDao.insertExamResult(getActivity(), chapter, 10, 6, 6, timeElapsed);

            // A lower duration is better, so a faster time than the stored minimum counts as a new
            // record.
            if ((oldScore == 0) || (timeElapsed < oldScore)) {
                txtLastScore.setText("آفرین،رکورد جدید ثبت کردی!");
            }
            else {
                txtLastScore.setText("رکورد قبلی شما " + getResources().getString(R.string.number_with_seconds, decimalFormat.format(oldScore/1000.0)));
            }
        }
        else
            txtLastScore.setText("");

        PersianButton btnPlayAgain = frame.findViewById(R.id.btnPlayAgain);
        PersianButton btnContinue = frame.findViewById(R.id.btnContinue);

        // The two buttons get listeners from unshown classes with the codes 1 and 25. Card slots
        // use code 0.
        btnPlayAgain.setOnClickListener(new MatchCardClickListener(this, 1));
        btnContinue.setOnClickListener(new ColorClickListener(25, this));

        gameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the clock while the fragment is not in the foreground. txtTimer is null until
        // onViewCreated has run.
        if(txtTimer != null)
            txtTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(txtTimer != null)
            txtTimer.start();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_match_flash_card;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchBackPress();
        // Clears the toolbar title, because the game's title is shown in lblTitle instead.
        setTitle(R.id.toolbar, "");
        setHasOptionsMenu(true);

        gameLayout = view.findViewById(R.id.match_mode_content);
        matchGroups = view.findViewById(R.id.matchgroups);
        txtTimer = view.findViewById(R.id.txtTimer);
        lblTitle = view.findViewById(R.id.lblTitle);

        matchCardViews.clear();
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_1));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_2));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_3));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_4));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_5));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_6));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_7));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_8));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_9));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_10));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_11));
        matchCardViews.add((MatchCardView)view.findViewById(R.id.square_12));

        // Listeners are attached before the shuffle, so every slot gets one no matter where it
        // ends up in the list.
        for(int i=0; i<matchCardViews.size(); i++)
            matchCardViews.get(i).setOnClickListener(new MatchCardClickListener(this, 0));
        Collections.shuffle(matchCardViews, new Random(System.nanoTime()));

        lblTitle.setText(mainTitle);

        // fillCards needs cardList and mainTitle, so setCardList or setChapter must have been
        // called before the view is created.
        fillCards();
    }

    /**
     * Shuffles the caller's list in place. fillCards takes the first six entries, so each run uses
     * a random subset of at most six items.
     */
    public void setCardList(List<? extends BaseFlashcardItem> cardList, String mainTitle) {
        //Just 6 cards needed for each run
        Collections.shuffle(cardList, new Random(System.nanoTime()));

        this.cardList = cardList;
        this.mainTitle = mainTitle;
    }

    /**
     * Setting a non-null chapter is what turns on the lookup and saving of results in showResult.
     */
    public void setChapter(Chapter currentChapter, List<FlashcardItem> questions) {
        chapter = currentChapter;
        setCardList(questions, currentChapter.title);
    }

    /**
     * Passes 1000 to the timer's modifier. txtTimer must already be bound, so this is only valid
     * after onViewCreated.
     */
    public void setPenalty() {
        txtTimer.setTimeModifier(1000);
    }
}
