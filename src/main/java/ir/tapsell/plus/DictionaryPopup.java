/*
 * Runs a small floating window for the clipboard translation service on top of TouchEventHandler.
 * createContent inflates the views and makes one TtsEngine per window. handleIntent then loads the
 * entry named in the intent and fills those views, so it relies on createContent having run first.
 * The loaded entry is kept in a field that the meaning's tap handler also reads, and release shuts
 * the engine down.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.floatwindow.BaseWindowHelper$StandOutLayoutParams;

/**
 * Floating window of the clipboard translation service: shows the word given by the "wordid" and
 * "dicid" extras with its meaning; a tap on the meaning opens the full entry, and the US and UK
 * buttons pronounce the word (DictionaryClickListener2).
 */
public final class DictionaryPopup extends TouchEventHandler {
    /** Speaks the word when its dictionary has no recording of it; made with the window. */
    public TtsEngine ttsEngine;
    private TextView txtWord;
    private TextView txtMeaning;
    private View btnUS;
    private View btnUK;
    /**
     * The entry that handleIntent loaded last; it is null before any load or when loading fails,
     * which the tap handler checks.
     */
    private DictionaryEntry entry;

    public DictionaryPopup(Service service) {
        super(service);
    }

    @Override
    public void createContent(int id, FrameLayout frame) {
        View view = layoutInflater.inflate(R.layout.window_clipboard, frame, true);
        ttsEngine = new TtsEngine(service, null);
        txtWord = view.findViewById(R.id.txtWord);
        txtMeaning = view.findViewById(R.id.txtMeaning);
        btnUS = view.findViewById(R.id.btnDialectUS);
        btnUK = view.findViewById(R.id.btnDialectUK);
        // The listener reads entry when it is tapped, not when it is set, so it always opens the
        // word loaded most recently.
        txtMeaning.setOnClickListener(v -> {
            if (entry != null) {
                ActivityWordMean.show(context, entry, true);
                // Closes this window by its id after opening the full entry, so the popup does not
                // stay on top of the activity.
                close(id);
            }
        });
    }

    @Override
    public BaseWindowHelper$StandOutLayoutParams createLayoutParams(int id) {
        // A window of 300 by 220 dp, with Integer.MIN_VALUE passed for both remaining arguments.
        // dpToPx uses the system display metrics, so at density 2, 300 dp becomes 600 px.
        return new BaseWindowHelper$StandOutLayoutParams(this, id, ErrorLogger.dpToPx(300.0f), ErrorLogger.dpToPx(220.0f),
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_menu_black_24dp;
    }

    @Override
    public String getTitle() {
        return service.getString(R.string.intelli_Service);
    }

    @Override
    public void handleIntent(TouchTarget window, Intent intent) {
        // An intent without a word id changes nothing, so the window keeps what it already shows.
        if (!intent.hasExtra("wordid")) {
            return;
        }
        // A missing dicid extra falls back to 0.
        entry = DictionaryEntryLoader.loadEntry(context, intent.getIntExtra("wordid", 0), intent.getIntExtra("dicid", 0), false);
        if (entry != null) {
            txtWord.setText(entry.trimPrefix);
            txtMeaning.setText(entry.getPlainText());
            // The word follows the dictionary's source language and the meaning follows its target
            // language.
            PhoneticTextHelper.applyLanguage(txtWord, entry.getDictionary().getLangFrom(), 13);
            PhoneticTextHelper.applyLanguage(txtMeaning, entry.getDictionary().getLangTo(), 10);
            // The recordings of the word, when its dictionary has them.
            Dictionary dic = entry.getDictionary();
            // The lookup runs once on the trimmed word, and its result is shared by both dialect
            // listeners below.
            LookupResult phonetic = DictionaryEntryLoader.getReader(dic).lookupPhrase(context, dic.getId(), entry.trimPrefix);
            // The last argument is 0 for the US button and 1 for the UK button.
            btnUS.setOnClickListener(new DictionaryClickListener2(this, entry, phonetic, 0));
            btnUK.setOnClickListener(new DictionaryClickListener2(this, entry, phonetic, 1));
        }
    }

    @Override
    public void release() {
        // The engine is made with the window, so release may run before it exists.
        if (ttsEngine != null) {
            ttsEngine.shutdownTts();
            // Nulling the field makes a second release do nothing.
            ttsEngine = null;
        }
    }
}
