/*
 * Bottom sheet where the user picks a quiz type, which card group to use and how many cards, then
 * starts. It keeps the CardListOptions from its arguments and passes itself to separate listener
 * classes for the type buttons, group toggle, check boxes, slider and Start. calcCount runs a
 * count query for the current options and sets the slider, count text, few-cards notice and Start
 * button from the result. switchView animates from the quiz-type panel to the settings panel.
 */
package com.calrirel.picodic.leitner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.transition.MaterialSharedAxis;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.SchemaHelper;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.CheckListener;
import ir.tapsell.plus.QuizCountChangeListener;
import ir.tapsell.plus.SheetSwitchTransitionListener;
import ir.tapsell.plus.PhoneticTextHelper;

import java.util.Locale;

public class BottomSheetQuiz extends BottomSheetDialogFragment {

    private PersianTextView txtFewCards;

    /**
     * Mutable filter that calcCount builds its query from; listeners receive this fragment and so
     * can change it.
     */
    public CardListOptions options;
    public PersianTextView txtQuizCount;
    View lytQuiz;
    View lytSetting;
    MaterialCheckBox btnReverse;
    MaterialCheckBox btnRandom;
    RelativeLayout lytQuizCount;
    PersianTextView lblSettingTitle;
    PersianTextView lblQuizCount;
    public PersianButton btnStart;
    Slider sliderQuizCount;

    /**
     * Both panels are targets, so the leaving panel and the entering panel move together along the
     * Y axis over 800 ms.
     */
    private MaterialSharedAxis createTransition(boolean forward) {
        MaterialSharedAxis transition = new MaterialSharedAxis(MaterialSharedAxis.Y, forward);
        transition.addTarget(lytQuiz);
        transition.addTarget(lytSetting);
        transition.setDuration(800);
        return transition;
    }

    public static BottomSheetQuiz newInstance(CardListOptions options) {
        BottomSheetQuiz frag = new BottomSheetQuiz();
        Bundle arg = new Bundle();
        arg.putParcelable("options", options);
        frag.setArguments(arg);
        return frag;
    }

    /**
     * beginDelayedTransition must come before the visibility changes so that the swap from lytQuiz
     * to lytSetting is animated; the root view must be a FrameLayout for the cast.
     */
    final void switchView(Listener callback) {
        MaterialSharedAxis transition = createTransition(true);
        transition.addListener(new SheetSwitchTransitionListener(callback, 0));
        TransitionManager.beginDelayedTransition((FrameLayout) getView(), transition);
        lytQuiz.setVisibility(View.GONE);
        lytSetting.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_leitner_quiz, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        options = getArguments().getParcelable("options");

        PersianTextView btnQuizMatch = view.findViewById(R.id.btnQuizMatch);
        PersianTextView btnQuizWriting = view.findViewById(R.id.btnQuizWriting);
        PersianTextView btnQuizWordMean = view.findViewById(R.id.btnQuizWordMean);
        PersianTextView btnQuizMeanWord = view.findViewById(R.id.btnQuizMeanWord);
        PersianTextView btnFreeReview = view.findViewById(R.id.btnFreeReview);

        sliderQuizCount = view.findViewById(R.id.sliderQuizCount);
        txtQuizCount = view.findViewById(R.id.txtQuizCount);
        lblSettingTitle = view.findViewById(R.id.lblSettingTitle);
        txtFewCards = view.findViewById(R.id.txtFewCards);
        lblQuizCount = view.findViewById(R.id.lblQuizCount);
        lytQuizCount = view.findViewById(R.id.lytQuizCount);

        // tags hold the quiz type of each button
        btnQuizWordMean.setTag(0);
        btnQuizMeanWord.setTag(1);
        btnQuizWriting.setTag(14);
        btnQuizMatch.setTag(10);
        btnFreeReview.setTag(-1);

        btnQuizWordMean.setOnClickListener(btnQuiz_onClick);
        btnQuizWriting.setOnClickListener(btnQuiz_onClick);
        btnQuizMeanWord.setOnClickListener(btnQuiz_onClick);
        btnQuizMatch.setOnClickListener(btnQuiz_onClick);
        btnFreeReview.setOnClickListener(btnQuiz_onClick);

        lytQuiz = view.findViewById(R.id.lytQuiz);
        lytSetting = view.findViewById(R.id.lytSetting);

        btnReverse = view.findViewById(R.id.btnReverse);
        btnRandom = view.findViewById(R.id.btnRandom);

        MaterialButton groupAll = view.findViewById(R.id.btnGroupAll);
        MaterialButton groupFirst = view.findViewById(R.id.btnGroupFirst);
        MaterialButton groupLearned = view.findViewById(R.id.btnGroupLearned);
        MaterialButton groupReady = view.findViewById(R.id.btnGroupReady);

        btnStart = view.findViewById(R.id.btnStart);

        MaterialButtonToggleGroup cardSelection = view.findViewById(R.id.btnCardSelection);

        PhoneticTextHelper.applyFont(getActivity(), btnReverse, 10, false);
        PhoneticTextHelper.applyFont(getActivity(), btnRandom, 10, false);
        PhoneticTextHelper.applyFont(getActivity(), groupAll, 10, false);
        PhoneticTextHelper.applyFont(getActivity(), groupFirst, 10, false);
        PhoneticTextHelper.applyFont(getActivity(), groupLearned, 10, false);
        PhoneticTextHelper.applyFont(getActivity(), groupReady, 10, false);

        btnReverse.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        btnRandom.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        QuizGroupChangeListener cardsSelectionListener = new QuizGroupChangeListener(this);
        cardSelection.addOnButtonCheckedListener(cardsSelectionListener);

        // Mode 1 hides the first and learned group buttons.
        if (options.mode == 1) {
            groupFirst.setVisibility(View.GONE);
            groupLearned.setVisibility(View.GONE);
        }

        btnReverse.setOnCheckedChangeListener(new CheckListener(this, 0));
        btnRandom.setOnCheckedChangeListener(new CheckListener(this, 1));

        btnStart.setOnClickListener(new StartQuizClickListener(this));
        options.pageSize = 10;
        sliderQuizCount.setValueFrom(1);
        sliderQuizCount.setValue(1);
        sliderQuizCount.addOnChangeListener(new QuizCountChangeListener(0,this));


        // calcCount touches the slider, texts and Start, so it runs after they are all bound; the
        // full count then becomes the default repeatCount, e.g. 20 matching cards give 20.
        calcCount();
        options.repeatCount = calculatedCount;
    }

    int calculatedCount=0;
    /**
     * Counts the cards the current options select, using the query LeitnerUtils.buildQuery returns
     * with its flag set, then stores and returns that number and sets the widgets from it; the
     * Start state for small decks also depends on currentQuiz.
     */
    final int calcCount() {

        FragmentActivity activity = getActivity();
        calculatedCount = SchemaHelper.queryInt(new DatabaseHelper(activity, 1).getReadableDatabase(), LeitnerUtils.buildQuery(activity, options, true), null);
        // Below 6 cards the slider is disabled at 1, and the few-cards notice appears only when
        // currentQuiz is not -1.
        if (calculatedCount < 6) {
            if (currentQuiz != -1)
                txtFewCards.setVisibility(View.VISIBLE);
            sliderQuizCount.setValue(1);
            sliderQuizCount.setValueFrom(1);
            sliderQuizCount.setEnabled(false);

            // With zero cards Start is disabled, and valueTo 2 only keeps the slider range valid,
            // because the count text reads 0.
            if (calculatedCount == 0) {
                btnStart.setText("بدون کارت");
                btnStart.setEnabled(false);
                sliderQuizCount.setValueTo(2);
                txtQuizCount.setText(String.valueOf(0));
            } else {
                // The Material slider rejects a range of 1..1, so one card still gets 1..2; 3
                // cards give 1..3.
                if (calculatedCount == 1)
                    sliderQuizCount.setValueTo(2);
                else
                    sliderQuizCount.setValueTo(calculatedCount);
                txtQuizCount.setText(String.valueOf(calculatedCount));
                btnStart.setText(String.format(Locale.ENGLISH, "شروع تمرین(%d کارت)", calculatedCount));
                // With 1 to 5 cards Start is enabled only while currentQuiz is -1; for example, 3
                // cards with currentQuiz 0 give a disabled Start labelled with 3.
                if (currentQuiz != -1)
                    btnStart.setEnabled(false);
                else
                    btnStart.setEnabled(true);
            }
        } else {
            // A count of exactly 6 is locked on 5..6 at 6; above 6 the slider is enabled on
            // 6..count and set to the count, e.g. 20 cards give 6..20 at 20.
            if (calculatedCount == 6) {
                sliderQuizCount.setEnabled(false);
                sliderQuizCount.setValueFrom(5);
                sliderQuizCount.setValueTo(calculatedCount);
                sliderQuizCount.setValue(calculatedCount);
            } else {
                sliderQuizCount.setEnabled(true);

                sliderQuizCount.setValueFrom(6);
            }

            txtFewCards.setVisibility(View.GONE);

            btnStart.setText(String.format(Locale.ENGLISH, "شروع تمرین(%d کارت)", calculatedCount));
            btnStart.setEnabled(true);
            // These lines run for both the 6 case and the above-6 case, so in both the slider ends
            // set to the full count.
            sliderQuizCount.setValueTo(calculatedCount);
            sliderQuizCount.setValue(calculatedCount);
            txtQuizCount.setText(String.valueOf(calculatedCount));
        }
        return calculatedCount;
    }

    /**
     * -1 is the starting value and also the free-review button's tag; calcCount treats it as the
     * state in which a deck of 1 to 5 cards can still be started.
     */
    int currentQuiz = -1;
    String currentQuizTitle ;
    /**
     * One shared listener is set on all five quiz-type buttons, each of which carries a distinct
     * tag.
     */
    View.OnClickListener btnQuiz_onClick = new QuizTypeClickListener(this);
}
