/*
 * Runs a one-card-at-a-time review of a vocabulary's words. onCreate reads the VocabularyItem from
 * the "vocab" extra, shows a wait dialog and creates a TtsEngine whose callback gets that dialog.
 * loadData fills dataList and calls gotoNextCard, which advances currentPosition and calls
 * fillCurrentCard. fillCurrentCard builds a card view with createCardView, schedules its setup,
 * adds it to the ViewFlipper with a slide animation and trims old cards. dataList and
 * currentPosition are the shared state, and gotoNextCard finishes the activity once the list is
 * used up.
 */
package com.calrirel.picodic.vocabulary;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.view.PersianButton;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.VocabularyCardFlipListener;
import ir.tapsell.plus.VocabularyCardClickListener;
import ir.tapsell.plus.VocabularyCardView;
import ir.tapsell.plus.VocabularyReviewTtsCallback;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.VocabularyEntryRecord;
import ir.tapsell.plus.VocabularyCardSetup;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityVocabularyReview extends BaseActivity
{

    /**
     * Holds the entries for the whole vocabulary. loadData replaces the list as a whole, so it
     * stays empty until loadData runs.
     */
    public List<VocabularyEntryRecord> dataList = new ArrayList<>();
    /**
     * -1 means no card is shown yet. The first gotoNextCard raises it to 0 before fillCurrentCard
     * reads it.
     */
    public int currentPosition = -1;
    private ViewFlipper containerView;
    TtsEngine ttsEngine;
    private VocabularyItem vocabulary;
    PersianButton btnNext;
    private Handler mainHandler = new Handler(Looper.getMainLooper());





    /**
     * Builds and shows the card at currentPosition. An entry whose entry or dictionary is null is
     * skipped by going back through gotoNextCard, which finishes the activity if the skipped entry
     * was the last one.
     */
    private void fillCurrentCard()
    {

        //check end of stack
        if (currentPosition == dataList.size() - 1)
            btnNext.setText("تمام");
        else
            btnNext.setText("بعدی");

        VocabularyEntryRecord entry = getCurrentCard();
        if(entry.entry==null || entry.entry.getDictionary()==null)
        {
            gotoNextCard();
            return;
        }

        VocabularyCardView pd = createCardView(entry);

        if (pd == null)
        {
            return;
        }

        setupView(pd);


        // An empty flipper means this is the first card, which is added and shown without
        // animation. Otherwise the new view goes on top, is animated in, and older views are
        // pruned.
        if (containerView.getChildCount() == 0)
            containerView.addView(pd);
        else
        {
            containerView.addView(pd);
            nextCardTransition(containerView, this, true);

            removePrevCardView();
        }

    }


    /**
     * Inflates view_dictionary_cardview into a new VocabularyCardView, stores the entry and the
     * shared TtsEngine on it, and binds its subviews to the card's fields. The three rating
     * buttons are hidden and the front frame is made invisible. The more button, the flip view and
     * the inner scroll area get listeners tied to this card.
     */
    private VocabularyCardView createCardView(VocabularyEntryRecord item)
    {


        //creating a new cardview
        VocabularyCardView cardv = new VocabularyCardView(this);
        cardv.r = item;
        cardv.p = ttsEngine;
        LayoutInflater.from(this).inflate(R.layout.view_dictionary_cardview, cardv);
        FlowLayout flowPhoneticsBack=cardv.findViewById(R.id.flowPhoneticsBack);
        cardv.o=cardv.findViewById(R.id.flowPhoneticsFront);
        FrameLayout frame_front=cardv.q=cardv.findViewById(R.id.frame_front);
        cardv.a=cardv.findViewById(R.id.txtWord);
        cardv.l=cardv.findViewById(R.id.txtWordBack);
        EasyFlipView flipView=cardv.findViewById(R.id.flipView);
        cardv.j =flipView;
        Button btnEasy = cardv.findViewById(R.id.btnEasy),
                btnVeryEasy = cardv.findViewById(R.id.btnVeryEasy),
                btnForgot = cardv.findViewById(R.id.btnForgot);
        cardv.k =cardv.findViewById(R.id.txtTranslate);
        cardv.s=cardv.findViewById(R.id.webViewTranslate);
        cardv. t=cardv.findViewById(R.id.imageView);
       cardv.h =cardv.findViewById(R.id.txtPhonetic);
        cardv.i =cardv.findViewById(R.id.txtPhonetic2);
        cardv.f=cardv.findViewById(R.id.txtPhoneticBack);
        cardv.g=cardv.findViewById(R.id.txtPhoneticBack2);
        cardv.b=cardv.findViewById(R.id.txtBoxNumber);
       cardv. c =cardv.findViewById(R.id.txtReference);
        cardv.d=cardv.findViewById(R.id.txtReferenceFront);
        cardv.e=cardv.findViewById(R.id.txtCounter);
        cardv.m=cardv.findViewById(R.id.btnPronounce);
       cardv. n=cardv.findViewById(R.id.btnPronounce2);
        FloatingActionButton btnDelete = cardv.findViewById(R.id.btnDelete);
        ImageButton btnMore = cardv.findViewById(R.id.btnMore);


        flipView.o= "horizontal";
        flipView.d();

        cardv.setClickable(true);

        btnForgot.setVisibility(View.GONE);
        btnEasy.setVisibility(View.GONE);
        btnVeryEasy.setVisibility(View.GONE);
        frame_front.setVisibility(View.INVISIBLE);
        btnMore.setOnClickListener(new ClickDispatcher(7,cardv,item));


        flipView.setOnFlipListener(new VocabularyCardFlipListener(cardv));

        cardv.findViewById(R.id.innerScroll).setOnClickListener(new VocabularyCardClickListener(cardv,0));



        return cardv;
    }


    /**
     * Keeps at most three cards in the flipper. Once the count reaches 3 after an add, the oldest
     * card at index 0 is dropped, and the last child is made the displayed one again because the
     * removal shifts every index down. For example, with A, B, C showing C at index 2, A is
     * removed, C moves to index 1, and setDisplayedChild(1) keeps it on screen.
     */
    private void removePrevCardView()
    {
        final int MaxCardOnStack = 3;


        //if cardview stack has reached the maximum
        if (containerView.getChildCount() >= MaxCardOnStack)
            containerView.removeViews(0, 1);//remove the oldest cardview

        //correct index of current active view in stack
        containerView.setDisplayedChild(containerView.getChildCount() - 1);
    }


    /**
     * Dismisses the dialog and only prints any throwable, so a failed dismiss does not reach the
     * caller.
     */
    public final void closeDialog(AlertDialog dialog)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

    }



    /**
     * Posts two VocabularyCardSetup steps for this card to the main looper. Mode 0 runs at the
     * next turn of the queue and mode 1 runs 600 ms after this call.
     */
    private void setupView(VocabularyCardView cv)
    {

        mainHandler.post(new VocabularyCardSetup(this, cv,0));

        mainHandler.postDelayed(new VocabularyCardSetup(this, cv,1), 600);

    }


    /**
     * Sets slide-left out and in animations on the flipper, then shows its last child, which is
     * the card just added, so the switch plays those animations.
     */
    private void nextCardTransition(ViewAnimator parent, Context ctx, boolean reverse)
    {


        int layoutid = parent.getChildCount();


        parent.setOutAnimation(ctx, R.anim.push_left_out);
        parent.setInAnimation(ctx, R.anim.push_left_in);
        parent.setDisplayedChild(layoutid - 1);

    }



    /**
     * Advances to the next entry, or finishes the activity when currentPosition is already at or
     * past the last index. With an empty list, the first call compares -1 with -1 and finishes at
     * once.
     */
    public final void gotoNextCard()
    {
        if (currentPosition >= dataList.size() - 1)
        {
            finish();
            return;
        }

        currentPosition++;
        fillCurrentCard();


    }

    /**
     * Fetches the entries by the vocabulary's Timestamp, replacing dataList, then shows the first
     * card. currentPosition must still be -1 so that the display starts at index 0.
     */
    public final void loadData()
    {


        dataList = AppUtils.INSTANCE.getVocabularyEntries(this, vocabulary.Timestamp, true, -1, 0);

        gotoNextCard();

    }
    /**
     * Throws if currentPosition is outside dataList. In this class it is reached only through
     * fillCurrentCard, which runs only after gotoNextCard has checked the bound.
     */
    private VocabularyEntryRecord getCurrentCard()
    {
        return dataList.get(currentPosition);
    }




    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setLightStatusBar(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_vocabulary_review);
        setToolbar(R.id.toolbar);
        this.containerView = (ViewFlipper) findViewById(R.id.container);
        btnNext = (PersianButton) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new ColorClickListener(9, this));

        // Needs a VocabularyItem under the "vocab" extra. Its Title builds the screen title and
        // its Timestamp is used later by loadData.
        vocabulary = (VocabularyItem) getIntent().getSerializableExtra("vocab");

        setTitle("مرور آزاد "+vocabulary.Title);
        // The wait dialog is shown before the TtsEngine is created. It is passed into the engine's
        // callback, which is the only reference to it kept after onCreate returns.
        AlertDialog dialog = DialogFactory.showWaitDialog(this, getString(R.string.pleaseWait));

        ttsEngine = new TtsEngine(ActivityVocabularyReview.this, new VocabularyReviewTtsCallback(this, dialog ,1));


    }


}
