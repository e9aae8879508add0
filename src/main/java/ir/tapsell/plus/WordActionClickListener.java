/*
 * Handles a tap on one action button of a word in the floating dictionary window. It picks the
 * action by kind and reaches speech, the clipboard and the window through the adapter's
 * DictionaryWindowService.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;

/**
 * Buttons under a word of the floating dictionary: 0 speaks it (US accent for English), 1 speaks
 * it with the UK accent, 2 copies the word and its meaning, 3 shares them, 4 opens the full entry
 * and closes the window.
 */
public final class WordActionClickListener implements View.OnClickListener {
    public final WordMeaningAdapter adapter;
    public final DictionaryEntry entry;
    public final int kind;

    public WordActionClickListener(WordMeaningAdapter adapter, DictionaryEntry entry, int kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DictionaryWindowService window = adapter.window;
        String langFrom = entry.getDictionary().getLangFrom();
        // Text shared by copy and share: the bare word, a newline, then the plain-text meaning.
        String text = entry.trimPrefix + "\n" + entry.getPlainText();
        switch (kind) {
            case 0:
                // Only English gets an accent; other source languages use plain speech in that
                // language.
                if ("en".equals(langFrom)) {
                    window.dictionary.speakWithRegion(entry.trimPrefix, langFrom, Country.US);
                } else {
                    window.dictionary.speakInLanguage(entry.trimPrefix, langFrom);
                }
                break;
            case 1:
                // Always the UK accent, whatever the source language.
                window.dictionary.speakWithRegion(entry.trimPrefix, langFrom, Country.UK);
                break;
            case 2:
                Preconditions2.copyToClipboard(window.context, text, "متن کپی شد!");
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, text);
                Intent chooser = Intent.createChooser(share, null);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the chooser gets it.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                window.context.startActivity(chooser);
                break;
            // Any kind other than 0 to 3 lands here, not only 4. The full entry opens first, then
            // the window at adapter.index closes.
            default:
                ActivityWordMean.show(window.context, entry, true);
                window.close(adapter.index);
                break;
        }
    }
}
