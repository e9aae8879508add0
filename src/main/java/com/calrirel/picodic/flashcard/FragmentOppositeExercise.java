/*
 * Runs a timed matching exercise in which each card in a left column must be paired with its
 * counterpart in a right column. onViewCreated builds one card per item on each side from the quiz
 * passed to setQuiz. onItemClick, given a tapped card and its column, keeps one selected index per
 * column and checks the pair once both columns have a selection. Correct pairs are hidden and
 * counted by addSucceed; when the count reaches the number of left items, showResult stops the
 * timer, stores the answer and result, and replaces the game area with a score screen that
 * compares the run against the best earlier time.
 */
package com.calrirel.picodic.flashcard;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.LayoutReadyListener;
import ir.tapsell.plus.MatchCardClickListener2;
import ir.tapsell.plus.MatchingQuestion;

import java.text.DecimalFormat;
import java.util.Map;

public class FragmentOppositeExercise extends BaseChapterFragment {

    public LinearLayout right_layout;
    public LinearLayout left_layout;
    private TimerTextView txtTimer;
    private RelativeLayout gameLayout;
    private PersianTextView txtDesc;
    /**
     * Indices of the selected card in left_layout and right_layout, with -1 when that column has
     * no selection; matchedCards counts correct pairs.
     */
    private int selectedPosLeft = -1, selectedPosRight = -1, matchedCards = 0;
    /**
     * Set on entry to onItemClick and cleared on exit, so a call that arrives while one is running
     * returns at once.
     */
    boolean disable = false;
    /**
     * Turns seconds into text with one decimal, e.g. 12345 ms divided by 1000 shows as 12.3.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Must be set through setQuiz before onViewCreated, which reads its items and description
     * without a null check.
     */
    private MatchingQuestion quiz;
    MenuItem mnuTimer;


    /**
     * A card's position is its child index in its column. That index stays valid because matched
     * cards are only hidden, never removed.
     */
    public void onItemClick(final MatchCardView matchCardView, final boolean isLeft) {

        if (disable)
            return;
        disable = true;
        LinearLayout main = !isLeft ? right_layout : left_layout;
        final int index = main.indexOfChild(matchCardView);
        final int selectedPos = isLeft ? selectedPosLeft : selectedPosRight;
        // When neither column has a selection, this card becomes the first selection.
        if (selectedPosLeft == -1 && selectedPosRight == -1) {
            if (isLeft)
                selectedPosLeft = index;
            else
                selectedPosRight = index;
            matchCardView.setMatch();
        } else {
            // Tapping the card already selected in this column clears that selection.
            if (selectedPos == index) {
                if (isLeft)
                    selectedPosLeft = -1;
                else
                    selectedPosRight = -1;
                matchCardView.setNormal();
            }
            else {
                // Otherwise the previous selection in this column, if any, returns to normal and
                // this card replaces it; e.g. with left 2 selected, tapping left 4 resets card 2
                // and selects 4.
                if (isLeft) {
                    if (selectedPosLeft > -1)
                        ((MatchCardView) left_layout.getChildAt(selectedPosLeft)).setNormal();
                    selectedPosLeft = index;
                } else {
                    if (selectedPosRight > -1)
                        ((MatchCardView) right_layout.getChildAt(selectedPosRight)).setNormal();
                    selectedPosRight = index;
                }
                matchCardView.setMatch();

                // Once both columns hold a selection, e.g. left 2 and right 3, the pair is judged
                // by looking up the left card's text in quiz.value and comparing the result with
                // the right card's content.
                if ((selectedPosRight > -1) && (selectedPosLeft > -1)) {
                    MatchCardView m1 = ((MatchCardView) right_layout.getChildAt(selectedPosRight));
                    CharSequence meaning = m1.getContent();
                    MatchCardView m0 = ((MatchCardView) left_layout.getChildAt(selectedPosLeft));
                    CharSequence Text = m0.getContent();
                    if ((((Map) quiz.value).get(Text) == meaning)) {
                        // A correct pair loses its listeners and is disabled and hidden. Both
                        // selections are reset and the match is counted.
                        m0.setOnClickListener(null);
                        m1.setOnClickListener(null);
                        m0.setEnabled(false);
                        m1.setEnabled(false);
                        m0.setSucceed(false);
                        m0.setVisibility(View.GONE);
                        selectedPosLeft = -1;
                        m1.setSucceed(false);
                        m1.setVisibility(View.GONE);
                        selectedPosRight = -1;
                        addSucceed();
                    } else {
                        // A wrong pair is shown in an error state, and both selections are cleared
                        // so the next tap starts a new pair.
                        m0.setError();
                        m1.setError();
                        selectedPosRight = -1;
                        selectedPosLeft = -1;
                    }
                }
            }
        }
        disable = false;
    }

    /**
     * Gives a container an entrance layout animation from animRes, lasting 250 ms per child and
     * run from the last child to the first.
     */
    private void setLoadAnimation(ViewGroup item, int animRes) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animRes);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        anim.setDuration(250);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        item.setLayoutAnimation(controller);
    }

    private void addSucceed() {
        // The pre-increment lets the last pair trigger the result: with 5 left items, the fifth
        // match brings the count to 5.
        if (++matchedCards == quiz.leftItems.size())
            showResult();
    }

    private void showResult() {

        // The timer is stopped first, and its elapsed milliseconds become this run's duration.
        txtTimer.stop();
        txtTimer.setVisibility(View.INVISIBLE);
        txtDesc.setVisibility(View.INVISIBLE);
        long duration = txtTimer.getElapsedTime();
        DeckDao.saveExerciseItemAnswer(getActivity(), quiz.item, true);
        // The game area is emptied, and the result layout is inflated into it.
        gameLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.fragment_match_flash_card_result, gameLayout);
        PersianTextView txtScore = layout.findViewById(R.id.txtScore);
        PersianTextView txtLastBestScore = layout.findViewById(R.id.txtLastScore);

        //find the last best
        long bestTime = 0;
        // The best earlier time is the smallest positive duration stored for this deck and
        // exercise. The query runs before insertExerciseResult, so the current run is not compared
        // with itself.
        SQLiteDatabase db = DeckDao.openHelper(getActivity()).getReadableDatabase();
        Cursor c = db.rawQuery("select min(duration) from tblexerciseresults where deckid=? and exerciseId=? and duration>0 ",
                                new String[]{String.valueOf(quiz.item.exercise.chapter.deck.Id), String.valueOf(quiz.item.exercise.id)});
        if (c.getCount() > 0) {
            c.moveToFirst();
            bestTime = c.getInt(0);
        }
        c.close();
        db.close();
        //save the score
        DeckDao.insertExerciseResult(getActivity(), quiz.item.exercise, quiz.leftItems.size(), quiz.leftItems.size(), txtTimer.elapsedTime);

        txtScore.setText(getResources().getString(R.string.number_with_seconds, decimalFormat.format(duration / 1000.0)));

        // A bestTime of 0 counts as no earlier record, so the first run and any faster run get the
        // new-record message. Otherwise the previous best is shown in seconds, e.g. 9800 ms as
        // 9.8.
        if (bestTime == 0 || duration < bestTime) {
            txtLastBestScore.setText("آفرین،رکورد جدید ثبت کردی!");
        } else {
            txtLastBestScore.setText("رکورد قبلی شما" + getResources().getString(R.string.number_with_seconds, decimalFormat.format((bestTime / 1000.0))));
        }

        PersianButton btnPlayAgain = (PersianButton) layout.findViewById(R.id.btnPlayAgain);
        PersianButton btnContinue = (PersianButton) layout.findViewById(R.id.btnContinue);
        // Only the continue button is used on the result screen; it gets a MatchCardClickListener2
        // in mode 2, while the cards use modes 0 and 1.
        btnPlayAgain.setVisibility(View.GONE);
        btnContinue.setOnClickListener(new MatchCardClickListener2(this, 2));
        gameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first menu item's action view is the TimerTextView, which is styled and started here.
     * txtTimer stays null until this runs, hence the null checks in onPause and onResume.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_matchcards, menu);
        mnuTimer = menu.getItem(0);
        txtTimer = (TimerTextView) mnuTimer.getActionView();
        txtTimer.setTextColor(getColorC(R.color.myTextColorPrimary));
        txtTimer.setHasPersianNumber(true);
        txtTimer.setTextSize(16f);
        txtTimer.setBoldText(true);
        txtTimer.setPersianFont(10);
        txtTimer.setPadding(ErrorLogger.dpToPx(24f), 0, 0, 0);
        txtTimer.start();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers a LayoutReadyListener in mode 1 on the inflated view's tree for its global
        // layout passes.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ViewTreeObserver vto = v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutReadyListener(this, v, 1));
        return v;
    }

    /**
     * The timer is stopped while the fragment is paused and started again when it resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (txtTimer != null)
            txtTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (txtTimer != null)
            txtTimer.start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the options menu, which leads to onCreateOptionsMenu creating and starting the
        // timer.
        setHasOptionsMenu(true);
        MatchCardClickListener2 listener;
        MatchCardView flashCardView;
        LinearLayout.LayoutParams layoutparams;

        left_layout = (LinearLayout) view.findViewById(R.id.left_layout);
        right_layout = (LinearLayout) view.findViewById(R.id.rigt_layout);
        gameLayout = (RelativeLayout) view.findViewById(R.id.match_mode_content);
        txtDesc = (PersianTextView) view.findViewById(R.id.txtDesc);
        // Layout animations are cleared, then set again only on a fresh creation, so a restored
        // fragment does not replay the entrance.
        left_layout.setLayoutAnimation(null);
        right_layout.setLayoutAnimation(null);

        if (savedInstanceState == null) {
            setLoadAnimation(right_layout, R.anim.g_mw_in_right_rtl);
            setLoadAnimation(left_layout, R.anim.g_mw_in_left_rtl);
        }

        // The description text is replaced only when the exercise has one.
        if (!TextUtils.isEmpty(quiz.item.exercise.description)) {
            txtDesc.setText(quiz.item.exercise.description);
        }
        // Left and right cards differ only in the listener mode (0 or 1) and the side the 12dp margin is
        // on.
        for (int i = 0; i < quiz.leftItems.size(); i++) {
            // Each card is added at index i, so its child index equals its item index, which is
            // what onItemClick uses as the selection position.
            flashCardView = (MatchCardView) (getActivity().getLayoutInflater()).inflate(R.layout.list_item_opposite, left_layout, false);
            flashCardView.setContent(null, (CharSequence) quiz.leftItems.get(i));
            listener = new MatchCardClickListener2(this, 0);
            flashCardView.setOnClickListener(listener);
            layoutparams = (LinearLayout.LayoutParams) flashCardView.getLayoutParams();
            layoutparams.leftMargin = ErrorLogger.dpToPx(12f);
            left_layout.addView(flashCardView, i, layoutparams);
        }
        // The right column's size comes from rightItems, but completion in addSucceed is judged by
        // the number of left items only.
        for (int i = 0; i < quiz.rightItems.size(); i++) {
            final MatchCardView f = (MatchCardView) getActivity().getLayoutInflater().inflate(R.layout.list_item_opposite, right_layout, false);
            f.setContent(null, (CharSequence) quiz.rightItems.get(i));
            listener = new MatchCardClickListener2(this, 1);
            f.setOnClickListener(listener);
            layoutparams = (LinearLayout.LayoutParams) f.getLayoutParams();
            layoutparams.rightMargin = ErrorLogger.dpToPx(12f);
            right_layout.addView(f, i, layoutparams);
        }
    }

    public void setQuiz(MatchingQuestion quiz) {
        this.quiz = quiz;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_opposites;
    }

    /**
     * Makes the children of l slide in and out horizontally by l's measured width. It has to run
     * after l is measured, since a width of 0 gives no movement.
     */
    public static void setSlideLayoutTransition(ViewGroup l, boolean isLeft) {
        LayoutTransition layoutTransition = new LayoutTransition();
        float deltaX = l.getMeasuredWidth();
        // For left containers the offset is negative, so children enter from and leave toward the
        // left.
        if (isLeft)
            deltaX = -deltaX;

        // Appearing children move from the offset to 0 with an anticipating start. They are
        // delayed by the disappearing duration, so they enter after removed children have left.
        ObjectAnimator appearAnim = ObjectAnimator.ofFloat(null, "translationX", deltaX, 0);
        appearAnim.setInterpolator(new AnticipateInterpolator());
        appearAnim.setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        appearAnim.setStartDelay(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));

        // Disappearing children accelerate from 0 out to the offset.
        ObjectAnimator disappearAnim = ObjectAnimator.ofFloat(null, "translationX", 0, deltaX);
        disappearAnim.setInterpolator(new AccelerateInterpolator());
        disappearAnim.setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));

        layoutTransition.setAnimator(LayoutTransition.APPEARING, appearAnim);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnim);

        l.setLayoutTransition(layoutTransition);

    }

}
