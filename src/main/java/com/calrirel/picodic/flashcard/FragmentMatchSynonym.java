/*
 * Runs a synonym matching board of twelve card views. onViewCreated collects square_1 to square_12
 * in order and gives each a SynonymCardClickListener; fillCards then puts six shuffled chapter
 * cards on them. Cards at even list indices show an item's subtitle, and the odd-index cards,
 * shuffled among themselves, show the shortest synonym from the same item's title, with both cards
 * given that item. The options menu supplies txtTimer, which starts when the menu is created and
 * is stopped and restarted with pause and resume. showPenalty animates a penalty label toward the
 * timer, and setPenalty passes a fixed modifier to the timer.
 */
package com.calrirel.picodic.flashcard;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SynonymCardClickListener;
import ir.tapsell.plus.BaseFlashcardItem;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.CardLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FragmentMatchSynonym extends BaseChapterFragment {


    public List<MatchCardView> matchCardViews = new ArrayList<>();
    public MatchCardView selectedCard = null;
    public int matchedCards = 0;
    View matchGroups;
    RelativeLayout gameLayout;
    MenuItem mnuTimer;
    public TimerTextView txtTimer;
    int random = 0;


    public FragmentMatchSynonym() {

    }


    /**
     * The chapter must load at least six cards, since subList(0, 6) throws otherwise, and
     * matchCardViews must hold the twelve cards in order.
     */
    private void fillCards() {
        List synonymsWordList = CardLoader.loadChapterCards(getActivity(), getChapter(), false);
        Collections.shuffle(synonymsWordList, new Random(System.nanoTime()));

        synonymsWordList = synonymsWordList.subList(0, 6);
        ArrayList<MatchCardView> mRights = new ArrayList<>(6);
        // Odd indices 1, 3, ..., 11 give the six synonym cards; shuffling them means an item's
        // partner is not at the next index.
        for (int i = 1; i < matchCardViews.size(); i = i + 2) {
            mRights.add(matchCardViews.get(i));
        }
        Collections.shuffle(mRights, new Random(System.nanoTime()));
        int j = 0;
        for (int i = 0; i < synonymsWordList.size(); i++) {
            matchCardViews.get(j).setContent((BaseFlashcardItem) synonymsWordList.get(i), ((FlashcardItem) synonymsWordList.get(i)).subtitle);
            // 10000 is a starting bound above any expected synonym length.
            int min = 10000;
            int posMin = 0;

            // Titles hold synonyms separated by ';'. The strict < keeps the first of equal
            // lengths, so "ab;abc;xy" has lengths 2, 3, 2 and picks "ab".
            String[] synonyms = ((FlashcardItem) synonymsWordList.get(i)).title.split("[;]");

            // pick the shortest synonym
            for (int l = 0; l < synonyms.length; l++) {
                if (synonyms[l].length() < min) {
                    min = synonyms[l].length();
                    posMin = l;
                }
            }
            mRights.get(i).setContent((BaseFlashcardItem) synonymsWordList.get(i), synonyms[posMin]);
            // j steps by two, so item i goes on card 2i and on the i-th shuffled synonym card.
            j += 2;
        }


    }

    /**
     * Adds a red label centred in gameLayout, then over 700 ms moves it by the offset between the
     * centres of matchGroups and the timer, fades it to transparent and shrinks it to a quarter.
     * At the end it passes this fragment and the label to a RemoveViewRunnable. It needs txtTimer,
     * so it must run after onCreateOptionsMenu, and it leaves the timer value to setPenalty.
     */
    public final void showPenalty() {

        final PersianTextView pen = new PersianTextView(getActivity());
        pen.setText("+" + 1 + " ثانیه");
        pen.setGravity(Gravity.CENTER);
        pen.setTextColor(getColorC(R.color.md_red_500));
        pen.setTextSize(48);
        pen.setPersianFont(13);
        gameLayout.setVisibility(View.VISIBLE);
        gameLayout.addView(pen);
        pen.bringToFront();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        pen.setLayoutParams(params);
        gameLayout.invalidate();
        // The start and end points come from the on-screen rectangles of matchGroups and the
        // timer, because the new label has not been laid out yet.
        Rect from = new Rect();
        matchGroups.getGlobalVisibleRect(from);
        Rect to = new Rect();
        txtTimer.getGlobalVisibleRect(to);

        float dx = to.exactCenterX() - from.exactCenterX();
        float dy = to.exactCenterY() - from.exactCenterY();

        pen.animate().translationX(dx).translationY(dy).alpha(0).scaleX(0.25f).scaleY(0.25f).setDuration(700).withLayer()
                .withEndAction(new RemoveViewRunnable(this, pen));


    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        // Same timer setup as in the column game: the first menu item's action view must be a
        // TimerTextView, and the timer starts once the menu is built.
        inflater.inflate(R.menu.menu_fragment_matchcards, menu);
        mnuTimer = menu.getItem(0);
        txtTimer = (TimerTextView) mnuTimer.getActionView();
        txtTimer.setTextColor(getColorC(R.color.myTextColorPrimary));
        txtTimer.setHasPersianNumber(true);
        txtTimer.setTextSize(16);
        txtTimer.setBoldText(true);
        txtTimer.setPersianFont(10);
        txtTimer.setPadding(ErrorLogger.dpToPx(24f),0,0,0);
        txtTimer.start();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_match_synonym_card;
    }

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
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        gameLayout = view.findViewById(R.id.match_mode_content);
        matchGroups = view.findViewById(R.id.matchgroups);

        // Cleared first because the fragment instance can get a new view; otherwise a recreated
        // view would append another twelve cards and fillCards would pair the wrong indices.
        matchCardViews.clear();
        // Order matters: fillCards treats even positions as word cards and odd positions as
        // synonym cards.
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_1));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_2));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_3));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_4));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_5));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_6));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_7));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_8));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_9));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_10));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_11));
        matchCardViews.add((MatchCardView) view.findViewById(R.id.square_12));
        for (int i = 0; i < matchCardViews.size(); i++)
            matchCardViews.get(i).setOnClickListener(new SynonymCardClickListener(this));

        fillCards();
    }


    /**
     * Needs txtTimer from onCreateOptionsMenu; passes a fixed 1000 to the timer's setTimeModifier.
     */
    public void setPenalty() {
        txtTimer.setTimeModifier(1000);
    }


}
