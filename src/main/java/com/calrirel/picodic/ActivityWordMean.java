/*
 * Shows one dictionary entry at a time, rendering its HTML in a WebView and filling the examples
 * list and section tabs around it. showEntry is the single path for a new word: it is used for the
 * start intent, for onNewIntent, and for words tapped inside the page through showInnerWord. Each
 * call rebuilds the page, the examples and the tabs, then refreshes the Leitner button. The shown
 * entry is kept in currentWord, which showExampleOptions and the click handlers read. Text zoom
 * and font live in preferences and are applied again whenever a page is built.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.DictionaryState;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.HtmlBuilder;
import ir.tapsell.plus.ItemClickListener;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Shows the meaning of one dictionary entry, given as the "entry" extra: the meaning page, its
 * examples, and tabs that scroll to each section (the synonym, cognate and picture sections stay
 * hidden, and lose their tabs, when the entry has none). Words tapped inside the meaning open in
 * the same screen. The text size (slider) and the font (dialog) are kept for the next meaning;
 * the bar below adds the word to a Leitner box or a vocabulary list and plays recorded voices.
 */
public class ActivityWordMean extends BaseActivity {
    /** The tabs' tags: the section each one scrolls to (ScrollToSectionListener). */
    public static final int Tag_Translate = 0, Tag_Examples = 1, Tag_Synonym = 2, Tag_Cognate = 3, Tag_Picture = 4;

    /**
     * Set each time a word inside the page is opened through showInnerWord.
     */
    public Date lastClickTime;
    /**
     * Null until the first showEntry; updateLeitnerButton allows for that.
     */
    public DictionaryEntry currentWord;
    public TabLayout tabLayout;
    public View cardTranslate, cardExamples, cardSynonyms, cardCognatewords, cardPictures;
    public NestedScrollView scrollView;
    public WebView webView;
    public LinearProgressIndicator progress_indicator;
    /** When a tab was last clicked; the scroll that the click causes does not move the tabs. */
    public long clickTabTime;
    /**
     * Passed to the example options sheet for speaking and shut down in onDestroy.
     */
    public TtsEngine tts;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same listener is handed to dictionaryState.configure and told onDone at the end of
     * showEntry.
     */
    private final WordMeanListener wordMeanListener = new WordMeanListener(this);
    private final DictionaryState dictionaryState = new DictionaryState();
    /**
     * Each row shows an example sentence on its first line and its translation on the second.
     */
    private BaseQuickAdapter<Sentence, BaseViewHolder> examplesAdapter;

    public static void show(Context context, DictionaryEntry entry) {
        // Does not force a new task, although a non-Activity context still gets one in the
        // overload.
        show(context, entry, false);
    }

    /**
     * newTask is set by callers outside an activity (the floating window service), which need a
     * new task to start a screen.
     */
    public static void show(Context context, DictionaryEntry entry, boolean newTask) {
        try {
            Intent intent = new Intent(context, ActivityWordMean.class);
            intent.putExtra("entry", entry);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // itself an activity, so that case gets the flag even when newTask is false.
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logException("AWM-show", e);
        }
    }

    /**
     * Removes the given characters from both ends of text, e.g. trimChars("(word),", "(),")
     * gives "word".
     */
    public static String trimChars(String text, String chars) {
        int start = 0;
        int end = text.length();
        // Both loops stop when start meets end. So a text made only of the given characters, such
        // as trimChars(",,", ","), gives "", and an empty text also gives "".
        while (start < end && chars.indexOf(text.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(start, end);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView(R.layout.activity_word_mean);
        setToolbar(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        progress_indicator = findViewById(R.id.progress_indicator);
        scrollView = findViewById(R.id.scrollView);
        webView = findViewById(R.id.web);
        cardTranslate = findViewById(R.id.cardTranslate);
        cardExamples = findViewById(R.id.cardExamples);
        cardSynonyms = findViewById(R.id.cardSynonyms);
        cardCognatewords = findViewById(R.id.cardCognatewords);
        cardPictures = findViewById(R.id.cardPictures);
        tabLayout.addOnTabSelectedListener(new ScrollToSectionListener(this));
        tts = new TtsEngine(this, null);
        // The saved font goes into HtmlBuilder's static field before the first page is built.
        HtmlBuilder.textFont = getTextFont();

        examplesAdapter = new BaseQuickAdapter<Sentence, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Sentence sentence) {
                helper.setText(android.R.id.text1, sentence.text);
                helper.setText(android.R.id.text2, sentence.translation);
                // A tap on an example passes its sentence and a spannable copy of its text to
                // ItemClickListener.
                helper.itemView.setOnClickListener(new ItemClickListener(sentence, ActivityWordMean.this, new SpannableString(sentence.text), 10));
            }
        };
        RecyclerView rvExamples = findViewById(R.id.rvExamples);
        rvExamples.setLayoutManager(new LinearLayoutManager(this));
        rvExamples.setAdapter(examplesAdapter);

        View lytZoom = findViewById(R.id.lytZoom);
        Slider sliderZoom = findViewById(R.id.sliderZoom);
        // The saved zoom is set before the listeners are added, so restoring it does not notify
        // them. Material's Slider expects the value to lie within its range and on its step.
        sliderZoom.setValue(getTextZoom());
        sliderZoom.addOnChangeListener(new TextZoomSliderListener(this));
        sliderZoom.addOnSliderTouchListener(new DelayedShowSliderListener(this, lytZoom));
        // Only shows the zoom panel; nothing in this class hides it.
        findViewById(R.id.btnZoom).setOnClickListener(v -> lytZoom.setVisibility(View.VISIBLE));
        findViewById(R.id.btnFont).setOnClickListener(new TypefaceDialogClickListener(this));
        findViewById(R.id.btnLeitner).setOnClickListener(new WordMeanClickListener(this, 2));
        findViewById(R.id.btnVocabulary).setOnClickListener(new WordMeanClickListener(this, 1));
        findViewById(R.id.btnHumanTTS).setOnClickListener(new WordMeanClickListener(this, 3));

        DictionaryEntry entry = getIntent().getParcelableExtra("entry");
        // Without an entry the screen closes at once, after its views have been set up.
        if (entry == null) {
            finish();
            return;
        }
        showEntry(entry);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning screen whatever the request code, so cards added elsewhere show
        // on the Leitner button.
        updateLeitnerButton();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DictionaryEntry entry = intent.getParcelableExtra("entry");
        // An intent without an entry leaves the current word on screen.
        if (entry != null) {
            showEntry(entry);
        }
    }

    private void showEntry(DictionaryEntry entry) {
        // The entry is reloaded by its ids. The loaded copy replaces the given one only when its
        // HTML is non-empty; otherwise the given entry is shown as it came.
        DictionaryEntry full = DictionaryEntryLoader.loadEntry(this, entry.entryId, entry.dictionaryId, false);
        if (full != null && full.html != null && !full.html.isEmpty()) {
            entry = full;
        }
        // Set before the listener, the Leitner button and later clicks read it.
        currentWord = entry;
        setTitle(entry.trimPrefix);
        progress_indicator.show();

        dictionaryState.configure(this, webView, entry, true, wordMeanListener);
        // Applied on every load, so a zoom changed on the slider also holds for the next word.
        webView.getSettings().setTextZoom(getTextZoom());
        webView.loadDataWithBaseURL("", HtmlBuilder.buildPage(this, entry.dictionaryId, entry.getStyledHtml(true), true, true), "text/html", "UTF-8", "");

        @SuppressWarnings("unchecked")
        ArrayList<Sentence> examples = entry.media;
        // replaceData swaps in the whole list, so no example of the previous word remains.
        examplesAdapter.replaceData(examples);
        cardExamples.setVisibility(examples.isEmpty() ? View.GONE : View.VISIBLE);

        // Every word starts from an empty tab bar, so no tab of the previous word carries over.
        tabLayout.removeAllTabs();
        String[] titles = {getString(R.string.tab_meaning), getString(R.string.tab_examples), getString(R.string.tab_synonyms), getString(R.string.tab_cognates), getString(R.string.tab_pictures)};
        // Titles are indexed by tag, so the titles array must list the sections in the Tag_ order.
        // An entry without examples gets meaning, synonyms, cognates and pictures, each keeping
        // its own tag and title.
        for (int tag = Tag_Translate; tag <= Tag_Picture; tag++) {
            if (tag == Tag_Examples && examples.isEmpty()) {
                continue;
            }
            // Only the meaning tab is added as the selected one.
            tabLayout.addTab(tabLayout.newTab().setText(titles[tag]).setTag(tag), tag == Tag_Translate);
        }
        // The sections are filled: the tabs of those left hidden go.
        wordMeanListener.onDone();
        // Refreshes the Leitner label for the new word.
        updateLeitnerButton();
    }

    /** The tab whose tag is tag, or null. */
    public final TabLayout.Tab getTabByTag(Object tag) {
        // Tags are stored as boxed Integers, so pass an Integer such as Tag_Synonym. tag must not
        // be null, because equals is called on it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Opens word from a dictionary whose source language is lang: the current one when it fits,
     * else the first active one that does.
     */
    public void showInnerWord(String word, String lang) {
        lastClickTime = new Date();
        // The current dictionary is kept when its source language equals lang, ignoring case; lang
        // must not be null.
        Dictionary dictionary = currentWord != null ? currentWord.getDictionary() : null;
        if (dictionary == null || !lang.equalsIgnoreCase(dictionary.getLangFrom())) {
            dictionary = null;
            // Otherwise the first active dictionary with that source language is used, in the
            // order DictionaryDao returns them. For example, a Persian word tapped in an English
            // dictionary's page is looked up in the first active Persian-source dictionary.
            for (Dictionary d : DictionaryDao.getAll(this, true)) {
                if (d.isActive() && lang.equalsIgnoreCase(d.getLangFrom())) {
                    dictionary = d;
                    break;
                }
            }
        }
        DictionaryEntry entry = dictionary == null ? null : DictionaryEntryLoader.findEntry(this, dictionary, word);
        // If no dictionary fits or the word is not found, a short toast appears and the shown word
        // stays.
        if (entry == null) {
            ToastUtil.showToast(this, "واژه در دیکشنری پیدا نشد", 0);
            return;
        }
        // A found word is saved to the word history before it is shown.
        ServiceInitializer.saveWordHistory(this, entry);
        showEntry(entry);
    }

    /**
     * Opens the actions sheet (speak, copy, share) for an example sentence of the shown word, in
     * the languages of its dictionary.
     */
    public void showExampleOptions(SpannableString content, Sentence sentence) {
        // Needs a shown word whose dictionary can be found; currentWord is not checked for null
        // here.
        Dictionary dictionary = currentWord.getDictionary();
        BottomSheetExampleOptions.show(this, content, sentence, dictionary.getLangFrom(), dictionary.getLangTo(), tts);
    }

    /** The Leitner button says whether the shown word has cards in the Leitner box. */
    public final void updateLeitnerButton() {
        // With no word shown, the button keeps the plain Leitner title.
        boolean hasCards = currentWord != null && AppDbUtils.hasCard(this, currentWord);
        ((TextView) findViewById(R.id.btnLeitner)).setText(hasCards ? "کارت های لایتنر" : getString(R.string.title_leitner));
    }

    /** A word's recorded voice is part of its dictionary's extra data, which is not installed. */
    public final void showSoundNotFoundAlert() {
        DialogFactory.showMessage(this, getString(R.string.app_name), "تلفظ این واژه نصب نشده است؛ آن را از داده های اضافه دیکشنری نصب کنید.", null);
    }

    /**
     * A percentage for WebSettings.setTextZoom; 100, used when nothing is saved, means normal
     * size.
     */
    public final int getTextZoom() {
        return AppDbUtils.getPrefInt(this, 100, "pref_TextZoom");
    }

    public final void saveTextZoom(int zoom) {
        AppDbUtils.putPrefInt(this, zoom, "pref_TextZoom");
    }

    /** The font id of the meaning text (FontLoader's ids); 0 for the page's own font. */
    public final int getTextFont() {
        // Read once in onCreate, so a font saved later reaches HtmlBuilder only through whoever
        // saves it.
        return AppDbUtils.getPrefInt(this, 0, "pref_TextFont");
    }

    public final void saveTextFont(int fontId) {
        AppDbUtils.putPrefInt(this, fontId, "pref_TextFont");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tts is null only if onCreate did not get as far as creating it.
        if (tts != null) {
            tts.shutdownTts();
        }
    }
}
