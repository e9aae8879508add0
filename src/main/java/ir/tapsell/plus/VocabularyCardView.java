/*
 * Shows one dictionary entry as a flip card. bind copies the entry held in r into the text views
 * the review screen assigned. It also sets the counter, phonetics and dictionary captions, hides
 * parts the review does not use, and wires the pronounce buttons. All fields must be assigned and
 * r must hold an entry before bind runs. speak sends the word to the TtsEngine in p, using a
 * regional English voice or the dictionary's source language.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.translate.Language;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * One flip card of the free vocabulary review (ActivityVocabularyReview inflates
 * view_dictionary_cardview into it). The word is on the front, the meaning on the back. The
 * field names are the ones the review screen assigns.
 */
public final class VocabularyCardView extends FrameLayout {
    /** front word */
    public TextView a;
    /** box number (vocabulary lists have no boxes, so it stays hidden) */
    public TextView b;
    /** dictionary name on the back */
    public TextView c;
    /** dictionary name on the front */
    public TextView d;
    /** position in the list, "3/20" */
    public TextView e;
    /** phonetics on the back */
    public TextView f;
    public TextView g;
    /** phonetics on the front */
    public TextView h;
    public TextView i;
    public EasyFlipView j;
    /** meaning */
    public TextView k;
    /** back word */
    public TextView l;
    /** pronounce buttons: UK (or the word's language) and US */
    public View m;
    public View n;
    /** front phonetics row */
    public View o;
    public TtsEngine p;
    /** front side frame, hidden until the card has slid in */
    public FrameLayout q;
    public VocabularyEntryRecord r;
    /** web view for meanings that need HTML (unused by the plain-text binding) */
    public View s;
    /** picture of the entry (hidden) */
    public ImageView t;

    public VocabularyCardView(Context context) {
        super(context);
    }

    /**
     * Fills the card from its entry; position and count give the counter.
     */
    public void bind(int position, int count) {
        DictionaryEntry entry = r.entry;
        // When trimPrefix is set, it replaces the record's word on both sides and in what is
        // spoken.
        String word = entry.trimPrefix != null ? entry.trimPrefix : r.word;
        Dictionary dictionary = entry.getDictionary();
        // The source language chooses the fonts, whether the US button shows, and how speak picks
        // a voice.
        String lang = dictionary.getLangFrom();
        a.setText(word);
        l.setText(word);
        PhoneticTextHelper.applyLanguageFont(getContext(), a, lang, 10);
        PhoneticTextHelper.applyLanguageStyle(l, lang, true, 10, false);
        // The meaning is rendered as spanned text in the night or day variant.
        k.setText(entry.getSpannedText(CoroutineCallUtils.isNightMode(getContext())));
        PhoneticTextHelper.applyLanguageStyle(k, dictionary.getLangTo(), false, 0, false);
        c.setText(dictionary.getCaption());
        d.setText(dictionary.getCaption());
        // position is 0-based, so position 2 with count 20 shows "3/20".
        e.setText((position + 1) + "/" + count);
        b.setVisibility(GONE);
        // These views can be absent from the layout, so they are null-checked.
        if (s != null) {
            s.setVisibility(GONE);
        }
        if (t != null) {
            t.setVisibility(GONE);
        }
        String phonetic = entry.romanization;
        boolean hasPhonetic = !TextUtils.isEmpty(phonetic);
        // Front and back phonetics get the same text and are hidden when the romanization is null
        // or empty.
        for (TextView view : new TextView[]{h, f}) {
            if (view != null) {
                view.setText(phonetic);
                view.setVisibility(hasPhonetic ? VISIBLE : GONE);
            }
        }
        // Always hidden by this binding.
        for (TextView view : new TextView[]{i, g}) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        // Any source language code starting with ENGLISH_USA's short name counts as English.
        boolean english = lang != null && lang.startsWith(Language.ENGLISH_USA.getShortName());
        m.setVisibility(VISIBLE);
        // Only English words show a second button; for other languages m alone speaks in the
        // source language.
        n.setVisibility(english ? VISIBLE : GONE);
        // The listeners capture this bind's word and language; a later bind replaces them with new
        // ones.
        m.setOnClickListener(v -> speak(word, lang, english, Country.UK));
        n.setOnClickListener(v -> speak(word, lang, english, Country.US));
    }

    private void speak(String word, String lang, boolean english, Country country) {
        // Without an engine, a tap does nothing.
        if (p == null) {
            return;
        }
        try {
            if (english) {
                // English words are spoken with the tapped button's region; lang is not passed.
                p.speakWithRegion(word, "en", country);
            } else {
                p.speakInLanguage(word, lang);
            }
        } catch (Throwable ex) {
            // Speech errors are logged and swallowed, so a tap cannot crash the review.
            ErrorLogger.logException("VCV-speak", ex);
        }
    }
}
