/*
 * Base view for a single Leitner flash card that flips between a front showing the word and a back
 * showing its translation. The constructor inflates one of two base layouts, fills the front and
 * back stubs from layouts chosen by subclasses, and looks up the child views. bindCard must then
 * be called to fill those views with the record's content, show the front and attach click
 * listeners. The review buttons are labelled with the boxes the record would move to. The
 * pronounce buttons speak through the text-to-speech engine, with the accent chosen from the
 * record's language and a stored preference.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.dict.PhoneticTextView;
import com.calrirel.view.PersianTextView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.Locale;

public abstract class LeitnerCardView extends FrameLayout {

    public final ActivityLeitner activity;

    /**
     * When true, the constructor hides the three review buttons and bindCard skips setting their
     * labels.
     */
    public final boolean hideOptions;

    public final LeitnerRecord record;
    public final LeitnerCardCallback callback;
    public final TtsEngine textToSpeech;
    public final FrameLayout frontFrame;
    public final TextView frontWord;
    public final PersianTextView backWord;
    public final EasyFlipView flipView;
    public final Button easyButton;
    public final Button veryEasyButton;
    public final Button forgotButton;
    public final PersianTextView translateBack;
    public final WebView translateWebView;
    public final PhoneticTextView phoneticFront;
    public final PhoneticTextView phoneticBack;
    public final TextView referenceBack;
    public final TextView referenceFront;
    public final TextView counter;
    public final FloatingActionButton pronounceButton;
    public final FloatingActionButton pronounceButton2;
    public final FloatingActionButton deleteButton;
    public final FloatingActionButton editButton;
    public boolean flipEnabled = true;

    /**
     * Errors from the flip view are printed and swallowed, so this method never throws to its
     * caller.
     */
    public void resetFlip() {
        try {
            flipView.c();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses that need to react when the flip state changes.
     */
    public void onFlipStateChanged(EasyFlipView.FlipState flipState) {
    }

    public FlipListener flipListener;

    public void setOnFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /**
     * @param activity    the ActivityLeitner which hosts the card
     * @param hideOptions whether to hide review option buttons (Easy, VeryEasy, Forgot)
     * @param revert      whether to use the reversed card layout
     * @param record      Leitner record information to display in the card
     * @param callback    a class that handles callback actions related to Leitner cards
     * @param textToSpeech the engine used to pronounce the record
     */
    public LeitnerCardView(ActivityLeitner activity, boolean hideOptions, boolean revert, LeitnerRecord record, LeitnerCardCallback callback, TtsEngine textToSpeech) {
        super(activity);
        this.activity = activity;
        // The base layout must be inflated first, because the stubs and every child view looked up
        // below live inside it.
        if (revert)
            LayoutInflater.from(activity).inflate(R.layout.view_leitner_card_base_reverse, this);
        else
            LayoutInflater.from(activity).inflate(R.layout.view_leitner_card_base, this);
        this.hideOptions = hideOptions;
        this.record = record;
        this.callback = callback;
        this.textToSpeech = textToSpeech;
        // getFrontLayout and getBackLayout are called from the superclass constructor. Subclass
        // fields are not yet assigned at that point, so these methods must not rely on them.
        final ViewStub frontStub = findViewById(R.id.stubFront);
        frontStub.setLayoutResource(getFrontLayout());
        frontStub.inflate();
        final ViewStub backStub = findViewById(R.id.stubBack);
        backStub.setLayoutResource(getBackLayout());
        backStub.inflate();

        // Some views may be missing from a given layout. backWord, phoneticFront, phoneticBack,
        // translateWebView and editButton are null-checked in places; the other views are used
        // directly and must exist.
        frontFrame = findViewById(R.id.frame_front);
        frontWord = findViewById(R.id.txtWordFront);
        backWord = findViewById(R.id.txtWordBack);
        flipView = findViewById(R.id.flipView);
        easyButton = findViewById(R.id.btnEasy);
        veryEasyButton = findViewById(R.id.btnVeryEasy);
        forgotButton = findViewById(R.id.btnForgot);
        translateBack = findViewById(R.id.txtTranslateBack);
        translateWebView = findViewById(R.id.webViewTranslate);
        phoneticFront = findViewById(R.id.txtPhoneticFront);
        phoneticBack = findViewById(R.id.txtPhoneticBack);
        referenceBack = findViewById(R.id.txtReferenceBack);
        referenceFront = findViewById(R.id.txtReferenceFront);
        counter = findViewById(R.id.txtCounter);
        pronounceButton = findViewById(R.id.btnPronounce);
        pronounceButton2 = findViewById(R.id.btnPronounce2);
        deleteButton = findViewById(R.id.btnDelete);
        editButton = findViewById(R.id.btnEdit);

        flipView.o = "horizontal";
        flipView.d();
        setClickable(true);

        if (hideOptions) {
            forgotButton.setVisibility(GONE);
            easyButton.setVisibility(GONE);
            veryEasyButton.setVisibility(GONE);
        }

        // The front stays invisible until bindCard has set its content.
        frontFrame.setVisibility(INVISIBLE);

        // The reversed layout hides the back word and its phonetic text at first.
        if (revert) {
            if (backWord != null)
                backWord.setVisibility(INVISIBLE);
            if (phoneticBack != null)
                phoneticBack.setVisibility(INVISIBLE);
        }

        flipView.setOnFlipListener(new FlipStateListener(this));

        // A single word without line breaks is kept on one line
        if (!TextUtils.isEmpty(record.contentText)) {
            String inputStr = record.contentText;
            boolean wordFound = false;
            // Looks for any whitespace character. For example, "hello" has none and is limited to
            // one line, while "hello world", or text containing a br tag, may wrap.
            if (!(inputStr == null || inputStr.length() == 0)) {
                int inputStrLength = inputStr.length();
                int i = 0;
                while (i < inputStrLength) {
                    if (Character.isWhitespace(inputStr.charAt(i))) {
                        wordFound = true;
                        break;
                    }
                    i++;
                }
            }
            if (!(wordFound || record.contentText.contains("<br/>") || record.contentText.contains("<br>")))
                frontWord.setMaxLines(1);
        }
        // The break-strategy helper is only called on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23)
            TextLayoutHelper.applyBreakStrategy(frontWord);
    }

    @LayoutRes
    public abstract int getFrontLayout();

    @LayoutRes
    public abstract int getBackLayout();

    /**
     * Speaks the record content in English with the US region, whatever the record's language. Any
     * error is printed and logged under a fixed tag.
     */
    public void playSecondaryPronunciation() {
        try {
            if (textToSpeech != null) {
                textToSpeech.speakWithRegion(record.contentText, "en", Country.US);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("LCVB-BtnPronounce2_onClick", e);
        }
    }

    /**
     * Records whose title starts with the US English short name are spoken with the UK region.
     * Other records are spoken in the record's own language only when LanguageChecker accepts the
     * title; otherwise nothing is played.
     */
    public void playPrimaryPronunciation() {
        LeitnerRecord r = record;
        if (textToSpeech != null) {
            try {
                if (r.title.startsWith(Language.ENGLISH_USA.getShortName())) {
                    textToSpeech.speakWithRegion(r.contentText, "en", Country.UK);
                } else {
                    if (LanguageChecker.isNotRestricted(r.title))
                        textToSpeech.speakInLanguage(r.contentText, r.title);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logException("LCVB-BtnPronounce_onClick", e);
            }
        }
    }

    /**
     * For English records, the "pref_dialect_english" preference (default "uk") picks the accent.
     * "uk" in any letter case plays the primary UK voice, and any other value plays the secondary
     * US voice. Non-English records always take the primary path.
     */
    public void playDefaultSound() {
        try {
            if (textToSpeech != null) {
                if (record.title.startsWith(Language.ENGLISH_USA.getShortName())) {
                    String accent = AppDbUtils.getPrefString(getContext(), "pref_dialect_english", "uk");
                    if (accent.equalsIgnoreCase("UK")) {
                        playPrimaryPronunciation();
                        return;
                    } else {
                        playSecondaryPronunciation();
                        return;
                    }
                }
                playPrimaryPronunciation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("LCVB-playDefaultSound", e);
        }
    }

    public void bindCard(int position, int count) {
        // position is zero-based, so for example position 0 with count 5 shows "1/5".
        counter.setText((String.valueOf(position + 1) + '/' + String.valueOf(count)));
        // Both reference lines show the category name followed, in parentheses, by what
        // TimeUtil.formatRemaining returns for the box number.
        referenceBack.setText((record.getCategory(getContext()).name + " (" + TimeUtil.formatRemaining(getContext(), record.boxNumber) + ')'));
        referenceFront.setText(referenceBack.getText());
        frontWord.setText(record.getContentHtml());
        backWord.setText(record.getContentHtml());
        // The translation goes into the WebView only for records of content type 2 whose
        // dictionary id is in the HTML dictionary set. Otherwise it is shown as styled text, and
        // the WebView, if present, is hidden.
        boolean useWebView = record.contentType == 2 && OcrSupportedLanguages.htmlDictionaries.contains(record.dictionaryId);
        if (useWebView) {
            DictionaryState dictionaryState = new DictionaryState();
            Context context = getContext();
            String subtitle = record.subtitle;
            dictionaryState.entry = null;
            dictionaryState.languageId = record.dictionaryId;
            dictionaryState.language = subtitle;
            dictionaryState.configure(context, translateWebView, null, false, new CardWebViewCallback(record.dictionaryId, this));
            // The record text is styled for its dictionary and wrapped into a full page before it
            // is loaded.
            String output = HtmlBuilder.buildPage(getContext(), record.dictionaryId, DictionaryEntry.applyDictionaryStyle(record.dictionaryId, record.text, true), true, false);
            translateWebView.loadDataWithBaseURL("", output, "text/html", "UTF-8", "");
            translateWebView.setVisibility(View.VISIBLE);
            translateBack.setVisibility(View.GONE);
        } else {
            if (translateWebView != null) {
                translateWebView.setVisibility(View.GONE);
            }
            PhoneticTextHelper.applyLanguageStyle(translateBack, record.subtitle, false, 0, false);
            translateBack.setText(record.getTextHtml());
        }
        if (phoneticFront != null)
            phoneticFront.setShowOnEmpty(false);
        if (phoneticBack != null)
            phoneticBack.setShowOnEmpty(false);
        // English records get UK and US voice icons on the two buttons. Other languages get one
        // generic icon tinted black, and the second button is hidden.
        if (record.title.startsWith(Language.ENGLISH_USA.getShortName())) {
            pronounceButton.setImageResource(R.drawable.voice_uk);
            pronounceButton2.setImageResource(R.drawable.voice_us);
        } else {
            pronounceButton.setImageResource(R.drawable.ic_pronounce_white_24dp_padded);
            FloatingActionButton floatingActionButton = (FloatingActionButton) pronounceButton;
            floatingActionButton.setSupportImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            pronounceButton2.setVisibility(View.GONE);
        }
        // The primary button is also hidden when LanguageChecker rejects the title, which is the
        // same case where playPrimaryPronunciation plays nothing for non-English records.
        if (!LanguageChecker.isNotRestricted(record.title))
            pronounceButton.setVisibility(View.GONE);

        PhoneticTextHelper.applyLanguageFont(getContext(), frontWord, record.title, 10);
        PhoneticTextHelper.applyLanguageStyle(backWord, record.title, true, 10, false);
        if (!hideOptions) {

            Locale locale = Locale.ENGLISH;
            forgotButton.setText("بلد نیستم \n " + LeitnerUtils.getBoxLabel(getContext(), 1));
            // Each label names the box the record would move to: forgetting goes to box 1, easy to
            // the next box and very easy two boxes ahead. With 5 boxes and a record in box 4, easy
            // shows box 5 and very easy is hidden. In box 5, easy shows no box label at all.
            int boxCount = Settings2.getBoxCount(getContext());

            if (record.boxNumber >= boxCount) {
                easyButton.setText("بلدم");
            } else {
                easyButton.setText("بلدم \n " + LeitnerUtils.getBoxLabel(getContext(), record.boxNumber + 1));
            }
            if (record.boxNumber < boxCount - 1) {
                veryEasyButton.setText("کاملا بلدم \n " + LeitnerUtils.getBoxLabel(getContext(), record.boxNumber + 2));
            } else {
                veryEasyButton.setVisibility(View.GONE);
            }
        }
        frontFrame.setVisibility(View.VISIBLE);
        // Listeners are attached only after all content is bound. The integer passed to
        // CardButtonClickListener identifies the source: 0 is the card itself, 1 to 3 the review
        // buttons, 4 and 5 the pronounce buttons, 6 delete and 7 edit.
        this.setOnClickListener(new CardButtonClickListener(this, 0));
        easyButton.setOnClickListener(new CardButtonClickListener(this, 1));
        veryEasyButton.setOnClickListener(new CardButtonClickListener(this, 2));
        forgotButton.setOnClickListener(new CardButtonClickListener(this, 3));
        pronounceButton.setOnClickListener(new CardButtonClickListener(this, 4));
        pronounceButton2.setOnClickListener(new CardButtonClickListener(this, 5));
        deleteButton.setOnClickListener(new CardButtonClickListener(this, 6));
        if (editButton != null) {
            editButton.setOnClickListener(new CardButtonClickListener(this, 7));
        }
    }
}
