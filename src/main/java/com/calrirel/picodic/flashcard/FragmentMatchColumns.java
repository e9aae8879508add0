/*
 * Runs a two-column matching game. onViewCreated inflates one card per quiz.leftItems entry into
 * left_layout and one per quiz.rightItems entry into right_layout. onItemClick takes a clicked
 * card and its column, and keeps at most one selected index per column in selectedPosLeft and
 * selectedPosRight. Once both are set, it checks the pair against quiz.value, hides matched cards
 * or marks both as errors, and clears the selection. A menu timer is started when the options menu
 * is inflated, and it is stopped and restarted with the fragment's pause and resume. Subclasses
 * supply the description text and what happens once every left card is matched.
 */
package com.calrirel.picodic.flashcard;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Bundle;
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
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.LayoutReadyListener;
import ir.tapsell.plus.Cl;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.MatchingQuestion;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Two-column matching quiz: the player picks one card per column, and a pair counts as matched
 * when quiz.value maps the left text to the right text. The quiz must be set through setQuiz before
 * onViewCreated runs, since the cards are built from quiz.leftItems and quiz.rightItems.
 */
public abstract class FragmentMatchColumns<T extends MatchingQuestion> extends BaseChapterFragment {
    /**
     * The columns are filled in onViewCreated, and the selection fields store child indices into
     * them.
     */
    public LinearLayout left_layout, right_layout;
    MenuItem mnuTimer;
    /**
     * -1 means no card is selected in that column; otherwise it is the child index of the
     * highlighted card. Both return to -1 after every pair check.
     */
    private int selectedPosLeft = -1, selectedPosRight = -1;//pos of selected item will kept here
    /**
     * Counts matched pairs; addSucceed compares it with quiz.leftItems.size() to detect the end.
     */
    private int matchedCards = 0;
    private T quiz;
    private TimerTextView txtTimer;
    private PersianTextView txtDesc;
    private RelativeLayout gameLayout;

    private DecimalFormat decimalFormat;
    /**
     * True for the duration of onItemClick; a call that arrives while it is true returns at once
     * without touching the selection.
     */
    boolean disable = false;

    public FragmentMatchColumns() {
        decimalFormat = new DecimalFormat("0.0");
    }

    /**
     * Installs a LayoutTransition in which added children slide in along X from one parent width
     * away, and removed children slide out the same distance. The width is the parent's measured
     * width, so an unmeasured parent (width 0) gives no slide. With the flag set the offset is
     * negated: a width of 1080 makes appearing children start at translationX -1080 instead of
     * 1080.
     */
    public static void setSlideTransition (ViewGroup parent, boolean disableAppendingChildAnimation) {
        LayoutTransition layoutTransition = new LayoutTransition();
        float slideOffset = parent.getMeasuredWidth();
        if (disableAppendingChildAnimation)
            slideOffset = (-1) * slideOffset;

        // A null target works here because LayoutTransition sets each animated child as the
        // animator's target when it runs it.
        ObjectAnimator appendingAnim = ObjectAnimator.ofFloat(null, "translationX", slideOffset, 0f);
        appendingAnim.setInterpolator(new AnticipateInterpolator());
        appendingAnim.setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        // The start delay equals the disappearing duration, so a new child slides in only after a
        // removed one has slid out.
        appendingAnim.setStartDelay(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));

        ObjectAnimator disappearingAnim = ObjectAnimator.ofFloat(null, "translationX", 0f, slideOffset);
        disappearingAnim.setInterpolator(new AccelerateInterpolator());
        disappearingAnim.setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));

        layoutTransition.setAnimator(LayoutTransition.APPEARING, appendingAnim);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);
        parent.setLayoutTransition(layoutTransition);
    }

    /**
     * The quiz ends when the number of matches equals the number of left-column items in quiz.leftItems.
     * Each match is counted only once because matched cards lose their listener and are disabled.
     */
    private void addSucceed() {
        matchedCards++;

        //if the quiz is ended
        if (matchedCards == quiz.leftItems.size())
            showResult();
    }


    /**
     * Cases: with nothing selected anywhere, the card becomes the selection; clicking the card
     * already selected in its column deselects it; otherwise it replaces that column's selection
     * and, if the other column also has one, the pair is checked. Example: left index 2 is
     * selected and the right card at index 0 is clicked, so selectedPosRight becomes 0, the pair
     * (2, 0) is checked, and both indices end back at -1.
     */
    public final void onItemClick(MatchCardView v, boolean isLeftItem) {
        if (disable)
            return;

        disable = true;

        int position;
        LinearLayout layout;
        if (isLeftItem)
            layout = left_layout;
        else
            layout = right_layout;


        // Matched cards are hidden with GONE rather than removed, so child indices stay stable and
        // stored positions keep pointing at the same cards.
        position = layout.indexOfChild(v);

        // If the clicked column has no selection this is -1, which cannot equal a child index, so
        // the deselect branch is skipped.
        int prevSelected = (isLeftItem) ? selectedPosLeft : selectedPosRight;
        if (selectedPosLeft == -1 && selectedPosRight == -1) { //if this is first clicked item , so store it's position
            if (isLeftItem)
                selectedPosLeft = position;
            else
                selectedPosRight = position;

            v.setMatch();
        } else if (prevSelected == position) {
            if (isLeftItem)
                selectedPosLeft = -1;
            else
                selectedPosRight = -1;

            v.setNormal();
        } else {

            if (isLeftItem) {
                if (selectedPosLeft > -1) {
                    MatchCardView matching = (MatchCardView) left_layout.getChildAt(selectedPosLeft);
                    matching.setNormal();
                }
                selectedPosLeft = position;
            } else {
                if (selectedPosRight > -1) {
                    MatchCardView matching = (MatchCardView) right_layout.getChildAt(selectedPosRight);
                    matching.setNormal();
                }
                selectedPosRight = position;
            }
            v.setMatch();

            if (selectedPosRight > -1 && selectedPosLeft > -1) {
                MatchCardView rightItem = (MatchCardView) right_layout.getChildAt(selectedPosRight);
                CharSequence rightWord = rightItem.getContent();
                MatchCardView leftItem = (MatchCardView) left_layout.getChildAt(selectedPosLeft);
                CharSequence word = leftItem.getContent();

                // A match needs the value that quiz.value holds for the left card's content to be
                // the same object returned by the right card's getContent, because == compares
                // references.
                if (((Map) quiz.value).get(word) == rightWord) {
                    //both of them are same words

                    leftItem.setOnClickListener(null);
                    rightItem.setOnClickListener(null);
                    leftItem.setEnabled(false);
                    rightItem.setEnabled(false);

                    leftItem.setSucceed(false);
                    leftItem.setVisibility(View.GONE);
                    selectedPosLeft = -1;

                    rightItem.setSucceed(false);
                    rightItem.setVisibility(View.GONE);
                    selectedPosRight = -1;

                    // Both indices are already reset here, so a subclass's showResult runs with no
                    // card selected.
                    addSucceed();

                } else {

                    // A wrong pair is marked as an error on both cards and the selection is
                    // cleared, so the next click starts a new pair.
                    leftItem.setError();
                    rightItem.setError();
                    selectedPosRight = -1;
                    selectedPosLeft = -1;
                }
            }
        }
        disable = false;
    }

    /**
     * Gives a container a layout animation loaded from animRes, with a duration of 250 ms.
     * ORDER_REVERSE makes the last child animate first.
     */
    private void setLoadAnimation(ViewGroup v, int animRes) {
        Animation horizontalAnim = AnimationUtils.loadAnimation(getActivity(), animRes);
        LayoutAnimationController controller = new LayoutAnimationController(horizontalAnim);
        horizontalAnim.setDuration(250);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        v.setLayoutAnimation(controller);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.menu_fragment_matchcards, menu);
        // The timer is the action view of the menu's first item, so the menu resource must keep a
        // TimerTextView action view at index 0. Starting it here means timing begins once the menu
        // is built.
        mnuTimer = menu.getItem(0);
        txtTimer = (TimerTextView) mnuTimer.getActionView();
        txtTimer.setTextColor(getColorC(R.color.myTextColorPrimary));
        txtTimer.setHasPersianNumber(true);
        txtTimer.setTextSize(16);
        txtTimer.setBoldText(true);
        txtTimer.setPersianFont(10);
        txtTimer.setPadding(ErrorLogger.dpToPx(24f), 0, 0, 0);
        txtTimer.start();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_opposites;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        final ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();

        // Registered on the root's ViewTreeObserver, so it is called on global layout passes of
        // this view tree.
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(this, v, 0));

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // txtTimer stays null until onCreateOptionsMenu has run, and pause or resume can happen
        // before that.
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
        setHasOptionsMenu(true);
        left_layout = view.findViewById(R.id.left_layout);
        right_layout = view.findViewById(R.id.rigt_layout);

        gameLayout = view.findViewById(R.id.match_mode_content);
        txtDesc = view.findViewById(R.id.txtDesc);

        // Any layout animation is cleared first and set again only when savedInstanceState is
        // null, so a restored screen shows its cards without the entry animation.
        left_layout.setLayoutAnimation(null);
        right_layout.setLayoutAnimation(null);

        if (savedInstanceState == null) {
            setLoadAnimation(right_layout, R.anim.g_mw_in_right_rtl);
            setLoadAnimation(left_layout, R.anim.g_mw_in_left_rtl);
        }
        txtDesc.setText(getDescription());



        // quiz must already be set through setQuiz; each left item is cast to CharSequence and
        // used as the card text.
        for (int i = 0; i < quiz.leftItems.size(); i++) {

            // Inflating with the column as parent but without attaching yields
            // LinearLayout.LayoutParams, which the cast below relies on.
            MatchCardView element = (MatchCardView) getActivity().getLayoutInflater()
                    .inflate(R.layout.list_item_opposite, left_layout, false);
            element.setContent(null, (CharSequence) quiz.leftItems.get(i));
            // The second argument is 0 for left cards and 1 for right cards.
            element.setOnClickListener(new Cl(this, 0));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) element.getLayoutParams();
            params.leftMargin = ErrorLogger.dpToPx(12f);
            left_layout.addView(element, i, params);
        }


        // The right column is filled from quiz.rightItems, independently of quiz.leftItems. End detection only
        // counts the left items.
        for (int i = 0; i < quiz.rightItems.size(); i++) {

            MatchCardView element = (MatchCardView) getActivity().getLayoutInflater()
                    .inflate(R.layout.list_item_opposite, right_layout, false);
            element.setContent(null, (CharSequence) quiz.rightItems.get(i));
            element.setOnClickListener(new Cl(this, 1));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) element.getLayoutParams();
            params.rightMargin = ErrorLogger.dpToPx(12f);
            right_layout.addView(element, i, params);
        }
    }

    /**
     * Only stores the reference and does not rebuild the cards, so a quiz set after onViewCreated
     * affects later match checks and end detection but not the cards shown.
     */
    public void setQuiz(T quiz) {
        this.quiz = quiz;
    }


    /**
     * Text placed in txtDesc when the view is created.
     */
    public abstract String getDescription();

    /**
     * Called from addSucceed when matchedCards reaches quiz.leftItems.size().
     */
    public abstract void showResult();
}
