/*
 * Shows a chapter's flashcards as a horizontal pager with one card per page, or a single card in
 * single mode, and keeps a position counter in the toolbar. onViewCreated reads the arguments set
 * by showCard or showCards, builds the RecyclerView with a PagerSnapHelper, and loads the cards
 * and settings. updatePosition refreshes the counter, the next-chapter button and the card's
 * reviewed flag when the forward or back buttons move the pager. Autoplay runs ReviewAutoPlayTask
 * at a fixed rate on one background scheduler, with its delay read from preferences; togglePlay
 * starts it, and cancelSchedule or onDestroy stop it. From the last card, nextChapter hands the
 * chapter back to the fragment that called showCards.
 */
package com.calrirel.picodic.flashcard;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calrirel.picodic.BottomSheetWordMeanList;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.utils.recyclerlayouts.SpeedyLinearLayoutManager;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.SliderValueLabelListener;
import ir.tapsell.plus.ReviewAutoPlayTask;
import ir.tapsell.plus.ReviewNextAnimationListener;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.ReviewPageScrollListener;
import ir.tapsell.plus.CardAudioUtil;
import com.google.android.material.color.MaterialColors;
import ir.tapsell.plus.GlobalLayoutTask;
import ir.tapsell.plus.ReviewCardsAdapter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.ParcelUtil;

public class FragmentReviewWords extends BaseChapterFragment {
    /**
     * Set to true when the first-run tutorial scroll is started; nothing in this class sets it
     * back to false.
     */
    public boolean isTutorialMode = false;

    /**
     * Shortcut for the five-argument form, with no source view.
     */
    public static void showCard(Fragment source, FlashcardItem word, boolean fullScreen) {
        showCard(source, word, null, 0, fullScreen);
    }

    /**
     * Replaces list_container with a new review fragment, using slide animations and adding it to
     * the back stack, so Back returns to the caller. The card id and chapter go into the
     * arguments, and fullScreen becomes the "single" flag. source must be attached to an activity.
     */
    public static void showCard(Fragment source, FlashcardItem word, View itemView, int position, boolean fullScreen) {
        Bundle args = new Bundle();
        args.putInt("wordid", word.id);
        args.putParcelable("chapter", word.chapter);
        args.putBoolean("single", fullScreen);
        Fragment fragment = new FragmentReviewWords();
        fragment.setArguments(args);
        FragmentManager fragmentManager = source.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.list_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Opens the whole chapter with shared-axis Z enter and return transitions. The source becomes
     * the target fragment under RequestCode_Chapter, which is how nextChapter delivers the chapter
     * back to it.
     */
    public static void showCards(Fragment source, Chapter chapter) {
        Bundle args = new Bundle();
        args.putParcelable("chapter", chapter);
        Fragment fragment = new FragmentReviewWords();
        fragment.setArguments(args);
        FragmentManager fragmentManager = source.getActivity().getSupportFragmentManager();
        fragment.setEnterTransition(DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.coordinator_flashcard_review, R.id.coordinator_flashcard_manage_chapter}));
        fragment.setReturnTransition(DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.coordinator_flashcard_review, R.id.coordinator_flashcard_manage_chapter}));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setTargetFragment(source, RequestCode_Chapter);
        fragmentTransaction.replace(R.id.list_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private MenuItem mnuPlay;
    private PersianTextView txtCounter;
    public RecyclerView rvWords;
    public ReviewCardsAdapter cardsAdapter;
    public boolean autoPronounce = true;
    public TtsEngine ttsEngine;
    private SoundPool soundPool;
    public boolean isPlaying = false;
    public DeckInfo deckInfo;
    private ScheduledExecutorService scheduler;
    /**
     * Milliseconds between autoplayed cards. loadSetting replaces this starting value with the
     * stored preference, which is kept in seconds.
     */
    private int delayBetweenCards = 6000;
    /**
     * Delay before the first autoplay tick; togglePlay sets it.
     */
    private int initialDelay = 0;
    /**
     * Handle to the running autoplay schedule; cancelSchedule and onDestroy cancel it.
     */
    private ScheduledFuture<?> future = null;

    /**
     * Card index where autoplay continues; loadCards and togglePlay set it.
     */
    public int currentSchedulePosition = 0;
    /**
     * Request code passed to setTargetFragment in showCards and returned by nextChapter through
     * getTargetRequestCode.
     */
    public static int RequestCode_Chapter = 987;
    private PagerSnapHelper snapHelper;
    public PersianButton btnNextChapter;
    ImageButton btnForward;
    ImageButton btnBack;

    /**
     * Id of the word to show or scroll to. In list mode, loadCards treats any value below 1 as no
     * word.
     */
    int arg_wordid = -1;
    boolean singleMode = false;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Allows up to five simultaneous streams on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // The options menu holds the counter, the play item and the settings item.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            if (getArguments().containsKey("wordid"))
                arg_wordid = getArguments().getInt("wordid");
            if (getArguments().containsKey("single"))
                singleMode = getArguments().getBoolean("single");
        }
        rvWords = v.findViewById(R.id.rvWords);
        btnNextChapter = v.findViewById(R.id.btnNextChapter);
        cardsAdapter = new ReviewCardsAdapter(this);
        SpeedyLinearLayoutManager lm = new SpeedyLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false, 75);
        rvWords.setLayoutManager(lm);
        rvWords.setAdapter(cardsAdapter);
        cardsAdapter.bindToRecyclerView(rvWords);
        cardsAdapter.setOnItemClickListener((adapter, view1, position) -> {
        });
        rvWords.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutTask(1, this));
        // Snapping makes each card settle as one page, and getCurrentCardPosition depends on the
        // snapped view to find the current card.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvWords);
        rvWords.addOnScrollListener(new ReviewPageScrollListener(this));

        ttsEngine = new TtsEngine(getActivity(), null);
        ttsEngine.showMuteAlert = false;

        btnNextChapter.setOnClickListener(v12 -> nextChapter());
        // Stays hidden until updatePosition reaches the last card; INVISIBLE still keeps its space
        // in the layout.
        btnNextChapter.setVisibility(View.INVISIBLE);

        // loadCards must run after rvWords and cardsAdapter are set, because it fills the adapter
        // and scrolls the list.
        deckInfo = getDeck().getInfo(getContext());
        loadCards(getChapter());
        loadSetting();
        btnForward = v.findViewById(R.id.btnForward);
        // Starts an animated snap to the next page, then refreshes the counter, the next-chapter
        // button and the reviewed flag.
        btnForward.setOnClickListener(v1 -> {
            lm.scrollToNextPositionAnimated(snapHelper);
            updatePosition();
        });

        btnBack = v.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v1 -> {
            lm.scrollToPreviousPositionAnimated(snapHelper);
            updatePosition();
        });
        // On a first visit as reported by AppDbUtils, tutorial mode is set and the layout
        // manager's tutorial scroll to position 0 runs after 500 ms.
        if (AppDbUtils.isFirstActivity(getActivity(), FragmentReviewWords.class, 2)) {

            isTutorialMode = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                lm.scrollToPositionAnimatedByTutorial(0, new TutorialCompeletedListner() {
                    @Override
                    public void onComplete() {

                    }
                });

            }, TimeUnit.MILLISECONDS.toMillis(500));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_review_flash_card;
    }

    /**
     * Adapter position of the view the snap helper currently centers. It is 0 when no view is
     * snapped, for example before the first layout or with an empty list.
     */
    private int getCurrentCardPosition() {
        int cp = 0;
        View view = snapHelper.findSnapView(rvWords.getLayoutManager());
        if (view != null)
            cp = rvWords.getLayoutManager().getPosition(view);
        return cp;
    }

    private void showPlayIcon() {
        mnuPlay.setIcon(R.drawable.ic_play_arrow_black_24dp);
    }


    /**
     * Sets the chapter and the title, then fills the adapter. Single mode loads only the card with
     * arg_wordid from the chapter's deck. Otherwise all chapter cards load and the list starts at
     * the matching id: with ids 11, 42 and 57 and arg_wordid 42, it starts at position 1. A
     * missing or unmatched id starts at 0, and currentSchedulePosition follows the start so
     * autoplay begins there.
     */
    private void loadCards(Chapter ch) {
        setChapter(ch);
        setTitle("مرور واژه ها - " + getChapter().title);

        if (singleMode) {
            ArrayList<FlashcardItem> wds = new ArrayList<>();
            wds.add(CardLoader.findById(getActivity(), ch.deck, arg_wordid));
            cardsAdapter.setNewData(wds);
        } else {
            ArrayList<FlashcardItem> wd = CardLoader.loadChapterCards(getActivity(), ch, false);
            cardsAdapter.setNewData(wd);
            if (arg_wordid > 0) {
                int selectedPosition = -1;
                for (int i = 0; i < wd.size(); i++) {
                    if (wd.get(i).id == arg_wordid) {
                        selectedPosition = i;
                        break;
                    }
                }
                if (selectedPosition > -1) {
                    currentSchedulePosition = selectedPosition;
                    rvWords.scrollToPosition(selectedPosition);
                } else {
                    currentSchedulePosition = 0;
                    rvWords.scrollToPosition(0);
                }
            } else {
                currentSchedulePosition = 0;
                rvWords.scrollToPosition(0);
            }
        }
    }

    public final void updatePosition() {
        // txtCounter is created only in onCreateOptionsMenu, so calls made before the menu is
        // inflated do nothing.
        if (cardsAdapter == null || txtCounter == null) return;
        int cp = getCurrentCardPosition();
        // The counter is 1-based: position 2 of 10 cards shows "3/10".
        txtCounter.setText((cp + 1) + "/" + cardsAdapter.getDataSize());

        if (canShowNextChapterButton(cp)) {
            // The slide-up animation starts only while the button is not yet visible, so repeated
            // calls on the last card do not restart it.
            if (btnNextChapter.getVisibility() != View.VISIBLE) {
                Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.intercom_composer_slide_up);
                animSlideUp.setAnimationListener(new ReviewNextAnimationListener(this));
                btnNextChapter.startAnimation(animSlideUp);
            }
        } else if (btnNextChapter.getVisibility() == View.VISIBLE) {
            // Removed from the layout once the pager leaves the last card.
            btnNextChapter.setVisibility(View.GONE);
        }

        // Every call marks the current card as reviewed in the database.
        setAsReviewed(getActivity(), cardsAdapter.getItem(getCurrentCardPosition()));
    }

    private static void resetPlayIcon(FragmentReviewWords f) {
        f.showPlayIcon();
    }

    /**
     * Stops autoplay. The icon reset is posted with runOnUiThread, so the menu is changed on the
     * UI thread whichever thread calls this. Any exception, such as one from a detached activity,
     * is printed and ignored.
     */
    public final void cancelSchedule() {
        try {
            if (future != null)
                future.cancel(true);
            isPlaying = false;
            getActivity().runOnUiThread(() -> resetPlayIcon(FragmentReviewWords.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_activity_review, menu);
        ParcelUtil.Companion.tintMenuIcons(getActivity(), menu);
        // The counter is the action view of the txtCounter menu item and is styled here; after
        // this, updatePosition can write to it.
        txtCounter = (PersianTextView) menu.findItem(R.id.txtCounter).getActionView();
        txtCounter.setTextSize(18);
        txtCounter.setBoldText(true);
        txtCounter.setPersianFont(10);
        txtCounter.setHasPersianNumber(true);
        txtCounter.setPadding(ErrorLogger.dpToPx(8), 0, 0, 0);
        txtCounter.setTextColor(MaterialColors.getColor(getActivity(), android.R.attr.textColorPrimary, Color.BLACK));
        mnuPlay = menu.findItem(R.id.btnPlay);
        // In single mode the play and settings items are hidden.
        if (singleMode) {
            mnuPlay.setVisible(false);
            menu.findItem(R.id.btnSetting).setVisible(false);

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Starts or stops autoplay and swaps the play and pause icons. When starting, the first tick
     * comes after a full delay, except in the mid-list case below.
     */
    public final void togglePlay() {
        if (!isPlaying) {
            initialDelay = delayBetweenCards;
            int cp = getCurrentCardPosition();
            // With 10 cards: at position 4, autoplay resumes from 4 with no wait; at position 9
            // (the last) it scrolls back to 0 and waits a full delay; at position 0 neither branch
            // runs, so currentSchedulePosition is kept and the first tick waits a full delay.
            if (cp > 0 && cp < cardsAdapter.getDataSize() - 1) {
                currentSchedulePosition = cp;
                initialDelay = 0;
            } else if (cp >= cardsAdapter.getDataSize() - 1) {
                currentSchedulePosition = 0;
                rvWords.scrollToPosition(0);
            }
            isPlaying = true;
            schedule(initialDelay);
            mnuPlay.setIcon(R.drawable.ic_pause_black_24dp);
        } else {
            isPlaying = false;
            cancelSchedule();
            mnuPlay.setIcon(R.drawable.ic_play_arrow_black_24dp);
        }
    }

    private void resetPosition() {
        currentSchedulePosition = 0;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btnSetting:
                showSetting();
                break;
            case R.id.btnPlay:
                togglePlay();
                break;
        }
        return true;
    }

    /**
     * Creates the single-thread scheduler on first use, then runs ReviewAutoPlayTask every
     * delayBetweenCards ms, starting after initialDelay. Each start hands the task a new
     * one-element counter set to 0. The period is fixed when the task is scheduled, so a changed
     * delay applies only on the next start.
     */
    private void schedule(long initialDelay) {
        if (scheduler == null)
            scheduler = Executors.newSingleThreadScheduledExecutor();
        final int[] i = {0};
        future = scheduler.scheduleAtFixedRate(new ReviewAutoPlayTask(18, FragmentReviewWords.this, i),
            initialDelay, delayBetweenCards, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets reviewed to 1 in tblwordextras for this deck and word. It updates the existing row, or
     * inserts a new row with learned set to 0. Any failure is printed and ignored, so paging
     * carries on.
     */
    private void setAsReviewed(Context context, FlashcardItem item) {
        try {
            final SQLiteDatabase database = DeckDao.openHelper(context).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("reviewed", 1);
            if (DeckDao.wordExtraExists(database, item)) {
                //UPDATE
                database.update("tblwordextras", contentValues, "deckid=? and wordid=?",
                    new String[]{String.valueOf(item.chapter.deck.Id),
                        String.valueOf(item.id)});
            } else {
                //Insert
                contentValues.put("deckid", item.chapter.deck.Id);
                contentValues.put("chapterid", item.deckId);
                contentValues.put("wordid", item.id);
                contentValues.put("learned", 0);
                database.insert("tblwordextras", null, contentValues);
            }
            database.close();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hands the card to CardAudioUtil, which chooses between TTS and the card's audio according to
     * the two flags.
     */
    public final void playSound(FlashcardItem flashcardItem, boolean alwaysPlay, boolean playAudioIfAvailable) {
        CardAudioUtil.playPronunciation(getActivity(), ttsEngine, flashcardItem, alwaysPlay, playAudioIfAvailable);
    }

    @Override
    public void onDestroy() {
        if (ttsEngine != null)
            ttsEngine.shutdownTts();
        if (future != null)
            future.cancel(true);
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        isPlaying = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides the soft keyboard when the review screen resumes; a missing activity or view
            // is caught.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom sheet for the autoplay delay and auto-pronounce. The slider starts at
     * delayBetweenCards / 1000, so 5000 ms shows 5. Apply saves the slider value in seconds and
     * the switch state, then reloads them through loadSetting; Cancel only dismisses the sheet.
     */
    private void showSetting() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_review_setting, null);
        PersianTextView txtDelayCard = layout.findViewById(R.id.txtDelayCard);
        Slider seekDelayCard = layout.findViewById(R.id.seekDelayCard);
        SwitchMaterial chkSound = layout.findViewById(R.id.chkSound);

        MaterialButton btnApply = layout.findViewById(R.id.btnApply);
        MaterialButton btnCancel = layout.findViewById(R.id.btnCancel);
        //region Set Typeface for Buttons
        Typeface typeface = FontLoader.getTypeface(getActivity(), 10);
        btnApply.setTypeface(typeface);
        btnCancel.setTypeface(typeface);
        //endregion Set Typeface for Buttons
        btnApply.setOnClickListener(v -> {
            AppDbUtils.putPrefBoolean(getActivity(), "pref_review_autoPronounce", chkSound.isChecked());
            AppDbUtils.putPrefInt(getActivity(), (int) seekDelayCard.getValue(), "pref_review_delayCards");
            loadSetting();
            sheetDialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> {
            sheetDialog.dismiss();
        });


        seekDelayCard.addOnChangeListener(new SliderValueLabelListener(1, txtDelayCard));
        seekDelayCard.setValue(delayBetweenCards / 1000);
        txtDelayCard.setText(String.format(Locale.ENGLISH, "مدت نمایش هر کارت(%d ثانیه)", (int) seekDelayCard.getValue()));

        chkSound.setChecked(autoPronounce);

        sheetDialog.setContentView(layout);
        sheetDialog.show();

    }

    /**
     * Reads auto-pronounce (default true) and the delay in seconds (default 5), then converts the
     * delay to milliseconds: 5 becomes 5000.
     */
    public final void loadSetting() {
        autoPronounce = AppDbUtils.getPrefBoolean(getActivity(), "pref_review_autoPronounce", true);
        delayBetweenCards = AppDbUtils.getPrefInt(getActivity(), 5, "pref_review_delayCards") * 1000;
    }

    /**
     * With 10 cards, only position 9 qualifies. An empty list gives -1, which never matches, and
     * single mode always returns false.
     */
    public final boolean canShowNextChapterButton(int cardPosition) {
        if (singleMode)
            return false;
        return cardPosition == cardsAdapter.getDataSize() - 1;
    }

    /**
     * Shows the meaning in a BottomSheetWordMeanList that shares this fragment's TTS engine.
     */
    public final void showMean(String mean) {
        BottomSheetWordMeanList.Companion x = BottomSheetWordMeanList.Companion;
        x.show(this, mean, ttsEngine);
    }

    /**
     * The button on the last card: back to the chapter screen, which gets this chapter as the
     * result of RequestCode_Chapter.
     */
    public final void nextChapter() {
        // Autoplay is stopped before the fragment is popped.
        cancelSchedule();
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtra("chapter", getChapter());
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        getParentFragmentManager().popBackStack();
    }
}
