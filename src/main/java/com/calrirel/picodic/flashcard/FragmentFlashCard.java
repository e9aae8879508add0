/*
 * Runs a flashcard session for one chapter. On view creation it loads the chapter's cards, builds
 * a progress strip with one coloured cell per card, reads the reverse-card preference and shows
 * the first card that is not learned. Each card view is inflated fresh, appended to the
 * ViewFlipper and slid in, and older views are trimmed so at most two remain. Marking a card plays
 * a pooled sound, recolours its progress cell and writes its state to tblwordextras. cardList and
 * currentPosition are shared by every step, so loadCards must run before any card is shown.
 */
package com.calrirel.picodic.flashcard;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.utils.anim.FlipAnimation$ScaleUpDownEnum;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.picodic.view.dict.PhoneticTextView;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.TranslationInfoClickListener;
import ir.tapsell.plus.DismissClickListener2;
import ir.tapsell.plus.FlashCardClickListener;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.ItemClickListener;
import ir.tapsell.plus.CardAudioUtil;
import ir.tapsell.plus.FlipAnimation;
import ir.tapsell.plus.SpeechInput;
import ir.tapsell.plus.ColorEvaluator;
import ir.tapsell.plus.ViewAnimatorListener;

import java.util.List;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.BitmapCache;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ResetProgressClickListener;

public class FragmentFlashCard extends BaseChapterFragment {

    /**
     * Cards of the chapter as set by loadCards. Each card's position field holds its state: the
     * code treats 1 as learned and 2 as marked wrong, and shows 0 as a transparent progress cell.
     */
    private List<FlashcardItem> cardList;
    /**
     * Index of the shown card in cardList. It is -1 until the first gotoNextCard, which raises it
     * to 0 or beyond; getCurrentCard fails while it is still -1.
     */
    public int currentPosition = -1;
    PersianTextView txtCounter;
    /**
     * Holds the card views with the newest last; removePrevCardView keeps at most two.
     */
    ViewFlipper parent_flip;
    /**
     * One child View per card in cardList order, so the child at currentPosition is the current
     * card's cell.
     */
    LinearLayout progressTestContainer;
    public SpeechInput speechRecognizer;
    SoundPool soundPool;
    /**
     * Sound IDs come from soundPool.load in onViewCreated and are played in setLearned.
     */
    int correntSoundId;
    int wrongSoundId;
    /**
     * Only setLearned changes these counters, and it only increases them.
     */
    int correctCount = 0;
    int wrongCount = 0;
    private DeckInfo deckInfo;
    boolean disableFlip = false;
    /**
     * Chooses the reverse layout in fillCurrentCard; loadSetting sets it from preferences.
     */
    boolean reverseCard = false;

    /**
     * Fades the view's background from its current colour to targetColor over 250 ms. The cast
     * requires a ColorDrawable background, which setBackgroundColor provides for the cells
     * coloured in onViewCreated and resetProgress.
     */
    private void animateProgress(final View currentView, int targetColor) {
        ColorDrawable viewColor = (ColorDrawable) currentView.getBackground();
        int colorFrom = viewColor.getColor();

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ColorEvaluator(0), colorFrom, targetColor);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new ViewAnimatorListener(currentView, 1));
        colorAnimation.start();
    }

    /**
     * Tests the answers by exact, case-sensitive list containment against the card's subtitle; for
     * example, ["Apple","apple"] against subtitle "apple" counts as correct. The correct button
     * always reveals the subtitle and the card audio plays. A match gets a 3 dp correct-colour
     * outline. Otherwise the first answer is shown on btnWrong with the wrong colour. A null or
     * empty list only reveals the correct button and plays no result sound.
     */
    public final void checkAnswer(List<String> answer, MaterialButton correctBtn, MaterialButton btnWrong) {
        boolean answerIsCorrect = answer != null && answer.size() > 0 && answer.contains(getCurrentCard().subtitle);
        correctBtn.setVisibility(View.VISIBLE);
        correctBtn.setText(getCurrentCard().subtitle);
        playSound(getCurrentCard());
        if (answerIsCorrect) {
            correctBtn.setStrokeColor(ColorStateList.valueOf(getColorC(R.color.correct_color)));
            correctBtn.setStrokeWidth(ErrorLogger.dpToPx(3));
            correctBtn.setVisibility(View.VISIBLE);
            AppUtil.playAudio(getActivity(), "raw:2131886081", true);
        } else if (answer != null && answer.size() > 0) {
            btnWrong.setVisibility(View.VISIBLE);
            btnWrong.setText(answer.get(0));
            btnWrong.setStrokeWidth(ErrorLogger.dpToPx(3));
            btnWrong.setStrokeColor(ColorStateList.valueOf(getColorC(R.color.wrong_color)));
            AppUtil.playAudio(getActivity(), "raw:2131886082", true);
        }
    }

    /**
     * Runtime permissions exist only from API 23. Below that, the manifest grant is enough. The
     * request result comes back through onRequestPermissionsResult to PermissionHelper.
     */
    private void checkAudioPersmission() {
        if (Build.VERSION.SDK_INT >= 23) {
			FragmentActivity activity = getActivity();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermission(this, Manifest.permission.RECORD_AUDIO, new Scheduler(12));
            }
        }
    }

    /**
     * Creates the SpeechInput once and reuses it on later calls, but the permission check runs on
     * every call.
     */
    final void createSpeechRecognizer() {
        if (speechRecognizer == null) {
            speechRecognizer = new SpeechInput(getActivity());
        }
        checkAudioPersmission();
    }

    /**
     * Shows a 1-based counter; for example, currentPosition 4 of 20 cards shows "5/20". A new view
     * is inflated for every card rather than reused.
     */
    public final void fillCurrentCard() {
        txtCounter.setText((currentPosition + 1) + "/" + cardList.size());
        FlashcardItem card = getCurrentCard();
        View view;
        if (reverseCard)
            view = getLayoutInflater().inflate(R.layout.list_item_flashcard_reverse, null);
        else
            view = getLayoutInflater().inflate(R.layout.list_item_flashcard, null);
        setupFlashcard(view, card);
        // The first card is added without a transition. Each later card must be added before
        // nextCardTransition, because that call displays the last child. The old views are trimmed
        // only after that.
        if (parent_flip.getChildCount() == 0) {
            parent_flip.addView(view);
        } else {
            parent_flip.addView(view);
			nextCardTransition(parent_flip, getActivity(), true);

            removePrevCardView();
        }
    }

    /**
     * Builds a two-stage flip around hideView's centre. The hide half turns from 0 to -90 degrees
     * while scaling down, and the show half turns from 90 to 0 while scaling up, so the whole flip
     * takes twice the duration. The pivot comes from hideView's size, so hideView must already be
     * laid out. A null interpolator falls back to AccelerateInterpolator.
     */
    public static Animation[] flipAnimation(View hideView, View showView, long duration, Interpolator interpolator) {

        final float centerX = hideView.getWidth() / 2.0f;
        final float centerY = hideView.getHeight() / 2.0f;

        FlipAnimation hideAnim = new FlipAnimation(0f,
                -90f, centerX, centerY, FlipAnimation$ScaleUpDownEnum.SCALE_DOWN);
        hideAnim.setDuration(duration);
        // Keeps the outgoing view at -90 degrees after its half ends, so it does not snap back
        // into sight.
        hideAnim.setFillAfter(true); // important
        hideAnim.setInterpolator(interpolator != null ? interpolator : new AccelerateInterpolator());
        AnimationSet hideAnimSet = new AnimationSet(true);
        hideAnimSet.addAnimation(hideAnim);

        FlipAnimation showAnim = new FlipAnimation(90f,
                0f, centerX, centerY, FlipAnimation$ScaleUpDownEnum.SCALE_UP);
        showAnim.setDuration(duration);
        showAnim.setFillAfter(true); // important
        showAnim.setInterpolator(interpolator != null ? interpolator : new AccelerateInterpolator());
        // The start offset delays the show half until the hide half has finished.
        showAnim.setStartOffset(duration);
        AnimationSet showAnimSet = new AnimationSet(true);
        showAnimSet.addAnimation(showAnim);
        return new Animation[]{hideAnimSet, showAnimSet};
    }

    /**
     * Flips from the current child to the last child in two 150 ms halves, 300 ms in total.
     */
    public static void flipTransition(ViewAnimator animator) {
        int index = animator.getChildCount() - 1;
        Animation[] animations = flipAnimation(animator.getCurrentView(), animator.getChildAt(index), 150, null);
        animator.setOutAnimation(animations[0]);
        animator.setInAnimation(animations[1]);
        animator.setDisplayedChild(index);
    }

    /**
     * Throws IndexOutOfBoundsException while currentPosition is -1 or the list is empty.
     */
    public final FlashcardItem getCurrentCard() {
        return cardList.get(currentPosition);
    }

    private int getCurrentCardPosition() {
	    return 0;
    }

    /**
     * Returns the index of the first card whose position is not 1, so both untouched (0) and wrong
     * (2) cards qualify. It returns -1 when every card is learned or the list is empty.
     */
    private int getFirstWrongCard() {
        for (int i = 0; i < cardList.size(); i++) {
            FlashcardItem item = cardList.get(i);
            if (item.position != 1)
                return i;
        }
        return -1;
    }

    /**
     * Moves one card forward, wrapping to the start after the last card, then skips learned cards
     * toward the end. Example: positions [1,2,1,1,1] with currentPosition 1 gives i=2; cards 2 to
     * 4 are learned, so card becomes null, getFirstWrongCard returns 1 and card 1 is shown again.
     * If every card is 1, showEnd runs. An empty list returns with nothing changed.
     */
    public final void gotoNextCard() {
        if (cardList.isEmpty())
            return;
        // Resetting to -1 on the last card makes the increment below land on 0.
        if (currentPosition >= cardList.size() - 1) {
            currentPosition = -1;
        }
        int i = currentPosition + 1;
        // Set before the skip loop and overwritten when a card is shown. If showEnd runs, it keeps
        // the first index examined.
        currentPosition = i;
        // skip the cards already learned up to the end of the list
        FlashcardItem card = cardList.get(i);
        while (card.position == 1) {
            i++;
            // The scan stops at the end of the list without wrapping; earlier cards that are not
            // learned are found by getFirstWrongCard.
            if (i > cardList.size() - 1) {
                card = null;
                break;
            }
            card = cardList.get(i);
        }
        if (card == null) {
            int notDone = getFirstWrongCard();
            if (notDone == -1) {
                showEnd();
            } else {
                this.currentPosition = notDone;
                fillCurrentCard();
            }
        } else
		{
			currentPosition = i;
			fillCurrentCard();
		}
    }

    /**
     * Must run before anything reads cardList, such as the progress strip and gotoNextCard.
     */
    public final void loadCards(Chapter chapter) {
        this.cardList = CardLoader.loadChapterCards(getActivity(), chapter, true);
        getActivity().setTitle(chapter.title);
    }

    public final void loadSetting() {
        // The preference defaults to false when unset.
        this.reverseCard = AppDbUtils.getPrefBoolean(getActivity(), "pref_flashcard_reverseCard", false);
    }

    public final void playSound(FlashcardItem flashcardItem) {
        CardAudioUtil.tryOpenAudioFile(getActivity(), flashcardItem, true);
    }

    /**
     * After a third view is appended, the oldest at index 0 is removed so only the outgoing and
     * incoming views remain. The last child is then displayed again, because removing index 0
     * shifts the indices.
     */
    private void removePrevCardView() {
        if (parent_flip.getChildCount() >= 3)
            parent_flip.removeViews(0, 1);

        parent_flip.setDisplayedChild(parent_flip.getChildCount() - 1);
    }

    /**
     * Plays the result sound, counts the result and recolours the current card's cell. It then
     * saves the state in memory and in the database, opening a writable database and closing it on
     * every call.
     */
    public final void setLearned(boolean learned) {
        if (learned) {
            soundPool.play(correntSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            correctCount++;
            animateProgress(progressTestContainer.getChildAt(currentPosition), getColorC(R.color.correct_color));
        } else {
            soundPool.play(wrongSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            wrongCount++;
            animateProgress(progressTestContainer.getChildAt(currentPosition), getColorC(R.color.wrong_color));
        }
        // Stores the same 1 or 2 that gotoNextCard and getFirstWrongCard test, so the next
        // navigation sees the change at once.
        getCurrentCard().position = learned ? 1 : 2;
        FragmentActivity activity = getActivity();
        FlashcardItem card = getCurrentCard();
        SQLiteDatabase db = DeckDao.openHelper(activity).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("learned", learned ? 1 : 2);
        // Works as update-or-insert. An existing row for this deck and word gets only the new
        // learned value. Otherwise a full row is inserted with reviewed set to 0.
        boolean exists = DeckDao.wordExtraExists(db, card);
        Chapter chapter = card.chapter;
        if (exists) {
            db.update("tblwordextras", values, "deckid=? and wordid=?",
                    new String[]{String.valueOf(chapter.deck.Id), String.valueOf(card.id)});
        } else {
            values.put("deckid", chapter.deck.Id);
            values.put("chapterid", card.deckId);
            values.put("wordid", card.id);
            values.put("reviewed", 0);
            db.insert("tblwordextras", null, values);
        }
        db.close();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_flashcard, menu);
        ParcelUtil.Companion.tintMenuIcons(getActivity(), menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the loaded sounds; setLearned uses the pool, so it cannot play after this.
        soundPool.release();
        soundPool = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.btnSetting)
            showSetting();
        // Returns true for every item, so items other than btnSetting are also consumed here.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionHelper complete the request made in
        // checkAudioPersmission.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // The cards are loaded first, because the progress strip loop and gotoNextCard both read
        // cardList.
        loadCards(getChapter());
        deckInfo = getDeck().getInfo(getActivity());
        setTitle("فلش کارت - " + getChapter().title);
        // The pool plays up to 5 streams at once on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        correntSoundId = soundPool.load(getActivity(), R.raw.right_answer, 1);
        wrongSoundId = soundPool.load(getActivity(), R.raw.wrong_answer, 1);

        parent_flip = (ViewFlipper) view.findViewById(R.id.parent_flip);
        txtCounter = ((PersianTextView) view.findViewById(R.id.txtCounter));
        progressTestContainer = (LinearLayout) view.findViewById(R.id.progress_test_container);
        // A 5 dp rounded outline with clipping rounds the strip's corners over the coloured cells.
        int radius = ErrorLogger.dpToPx(5);
        progressTestContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        progressTestContainer.setClipToOutline(true);
        // One LayoutParams instance is shared by every cell. Each gets weight 1/n, so 4 cards give
        // 0.25 each and the cells split the width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < cardList.size(); i++) {
            View v = new View(getActivity());

            if (cardList.get(i).position == 0)
                v.setBackgroundColor(Color.TRANSPARENT);
            else if (cardList.get(i).position == 1)
                v.setBackgroundColor(getColorC(R.color.correct_color));
            else if (cardList.get(i).position == 2)
                v.setBackgroundColor(getColorC(R.color.wrong_color));

            lp.weight = 1.0f / cardList.size();
            v.setLayoutParams(lp);
            progressTestContainer.addView(v, i);
        }
        // The setting is read before gotoNextCard because fillCurrentCard picks the layout from
        // reverseCard.
        loadSetting();
        gotoNextCard();
    }

    /**
     * Displays the second-to-last child with a push-down animation, going back from the view that
     * showKeyboard revealed. It needs at least two children.
     */
    public void hideKeyboard(ViewAnimator animator, Context context) {
        int numChild = animator.getChildCount();
        animator.setOutAnimation(context, R.anim.push_down_out);
        animator.setInAnimation(context, R.anim.push_top_in);
        animator.setDisplayedChild(numChild - 2);
    }

    /**
     * Slides the last child in from the right over the current one.
     */
    public void nextCardTransition(@NonNull ViewAnimator animator, Context context, boolean countedClickCard) {
        int numChild = animator.getChildCount();
        animator.setOutAnimation(context, R.anim.push_left_out);
        animator.setInAnimation(context, R.anim.push_left_in);
        animator.setDisplayedChild(numChild - 1);
    }

    /**
     * Clears the colours of the first cardList.size() cells only; card positions in memory and in
     * the database are left as they are.
     */
    public void resetProgress() {
        for (int i = 0; i < cardList.size(); i++) {
            View v = progressTestContainer.getChildAt(i);
            v.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Displays the last child with a push-down-out and push-top-in animation.
     */
    public void showKeyboard(ViewAnimator animator, Context context) {
        int numChild = animator.getChildCount();
        animator.setOutAnimation(context, R.anim.push_down_out);
        animator.setInAnimation(context, R.anim.push_top_in);
        animator.setDisplayedChild(numChild - 1);
    }

    /**
     * Binds one card to a freshly inflated view: its texts, phonetic rows, image, flip view and
     * click listeners. The front and reverse layouts must both contain every ID looked up here
     * except flowPhonetics, which may be missing.
     */
    private void setupFlashcard(final View view, final FlashcardItem card) {
        TextView txtWord = (TextView) view.findViewById(R.id.txtWord);
        TextView txtWordBack = (TextView) view.findViewById(R.id.txtWordBack);
        PhoneticTextView txtPhonetic = (PhoneticTextView) view.findViewById(R.id.txtPhonetic);
        PhoneticTextView txtPhonetic2 = (PhoneticTextView) view.findViewById(R.id.txtPhonetic2);
        PersianTextView txtTranslate = (PersianTextView) view.findViewById(R.id.txtTranslate);
        PersianTextView txtMean = (PersianTextView) view.findViewById(R.id.txtMean);
        View btnPronounce = view.findViewById(R.id.btnPronounce);
        View btnKeyboard = view.findViewById(R.id.btnKeyboard);
        View btnSpeak = view.findViewById(R.id.btnSpeak);
        AppCompatImageView imageView = view.findViewById(R.id.image);
        FlowLayout phonetics = (FlowLayout) view.findViewById(R.id.flowPhonetics);
        // The phonetics flow follows the reading direction of the card's primary label.
        if (phonetics != null) {
            if (LanguageChecker.isRightToLeft(card.getPrimaryLabel(getActivity()))) {
                phonetics.setRtl(true);

            } else {
                phonetics.setRtl(false);
            }
        }

        txtWord.setText(card.subtitle);
        txtWordBack.setText(card.subtitle);
        // deckInfo, set in onViewCreated, decides whether empty phonetic rows are still shown.
        txtPhonetic.setShowOnEmpty(deckInfo.hasPhonetic);
        txtPhonetic2.setShowOnEmpty(deckInfo.hasPhonetic);


        // Without a primary label both phonetic rows are blanked. Otherwise they get the locale
        // label and the deck's dialect name.
        if (TextUtils.isEmpty(card.primaryLabel)) {
            txtPhonetic.setPhonetic("", "");
            txtPhonetic2.setPhonetic("", "");
        } else {
            String dialectName = getDeck().getInfo(getActivity()).getDialectName(getActivity());
            txtPhonetic.setPhonetic(card.getLabelForLocale(getActivity()), dialectName);
            txtPhonetic2.setPhonetic(card.getLabelForLocale(getActivity()), dialectName);

        }
        txtTranslate.setText(Html.fromHtml(card.rawText + "\n"));
        if (TextUtils.isEmpty(card.title))
            txtMean.setText("");
        else
            txtMean.setText(Html.fromHtml(card.title));
        PhoneticTextHelper.applyLanguage(txtMean, "en", 10);
        PhoneticTextHelper.applyLanguageFont(getActivity(), txtWordBack,
                card.getPrimaryLabel(getActivity()), 10);
        PhoneticTextHelper.applyLanguageFont(getActivity(), txtWord,
                card.getPrimaryLabel(getActivity()), 10);
        PhoneticTextHelper.applyLanguageFont(getActivity(), txtTranslate,
                card.getSecondaryLabel(getActivity()), 10);
        imageView.setImageBitmap(BitmapCache.getDeckBitmap(card.chapter.deck, card.id));
        final ImageButton btnTranslateInfo = (ImageButton) view.findViewById(R.id.btnInfo);
        EasyFlipView flipView = (EasyFlipView) view.findViewById(R.id.flipView);
        flipView.o = "horizontal";
        flipView.d();
        flipView.p = flipView.o.equals("vertical") ? "front" : "right";
        flipView.d();
        MaterialCardView card_back = (MaterialCardView) view.findViewById(R.id.card_back);
        MaterialCardView card_front = (MaterialCardView) view.findViewById(R.id.card_front);
        PersianButton btnEasy = (PersianButton) view.findViewById(R.id.btnEasy);
        PersianButton btnHard = (PersianButton) view.findViewById(R.id.btnAgain);


        PersianTextView txtPos = ((PersianTextView) view.findViewById(R.id.txtPos));
        txtPos.setText(card.getLanguagePrefix());
        btnEasy.setOnClickListener(new FlashCardClickListener(this, 0));
        btnHard.setOnClickListener(new FlashCardClickListener(this, 1));
        btnPronounce.setOnClickListener(new FlashCardClickListener(this, 2));
        // Setting a listener replaces the previous one, so a tap on the flipper always flips the
        // newest card's flipView.
        parent_flip.setOnClickListener(new FlipCardClickListener(this, flipView));
        btnTranslateInfo.setOnClickListener(new TranslationInfoClickListener(this, btnTranslateInfo));

        // An unknown word-language code falls back to UK English. Arabic decks hide the keyboard
        // and speech buttons with INVISIBLE, so the buttons still take up layout space.
        Language language = LanguageChecker.getLanguageByUniqueCode(getDeck().getInfo(getActivity()).langWord);
        if (language == null)
            language = Language.ENGLISH_UK;
        if (language.getShortName().equals("ar")) {
            btnKeyboard.setVisibility(View.INVISIBLE);
            btnSpeak.setVisibility(View.INVISIBLE);
        }
        if (btnKeyboard != null)
            btnKeyboard.setOnClickListener(new ShowKeyboardListener(this));
        if (btnSpeak != null) {
            btnSpeak.setOnClickListener(new SpeechTestListener(this, language));
        }

    }

    /**
     * Shown by gotoNextCard when no card is left that is not learned. The yes and no buttons both
     * use ResetProgressClickListener, told apart by its integer argument.
     */
    private void showEnd() {
        FragmentActivity context = getActivity();

        DialogBuilder dialog = new DialogBuilder(context, "تبریک 👏",
                "شما با موفقیت لغات رو یادگرفتید.دوست داری مجدد از ابتدا لغات رو بخونی؟");

        dialog.setYesButton(new ResetProgressClickListener(this, 1));
        dialog.setNoButton(new ResetProgressClickListener(this, 0));
        dialog.show();
    }

    /**
     * The switch starts from the current reverseCard value. Apply hands the switch and the dialog
     * to ItemClickListener.
     */
    private void showSetting() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_flashcard_setting, null);
        final SwitchMaterial sw = (SwitchMaterial) view.findViewById(R.id.chkReveseCard);
        PersianButton btnConfirm = ((PersianButton) view.findViewById(R.id.btnApply));
        PersianButton btnCancel = ((PersianButton) view.findViewById(R.id.btnCancel));
        btnConfirm.setOnClickListener(new ItemClickListener(this, sw, dialog, 6));
        btnCancel.setOnClickListener(new DismissClickListener2(dialog, 0));
        sw.setChecked(reverseCard);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Resets the activity title to the chapter title; the position value it reads is not used.
     */
    private void updatePosition() {
        getCurrentCardPosition();
        getActivity().setTitle(getChapter().title);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_flash_card;
    }

}
