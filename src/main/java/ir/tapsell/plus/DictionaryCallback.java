/*
 * Callback that the WebView page drives; each method is one event, and the arguments are plain
 * strings except in onEntryChosen, which also passes the chosen DictionaryEntry.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * Events of a dictionary entry shown in a WebView (DictionaryState): page state, a tapped word, a
 * chosen section, a sound link and a scroll event.
 */
public interface DictionaryCallback {
    void onReady();

    void onClose();

    void showDefinition(String word, String language, boolean fromCache);

    void onEntryChosen(String title, String word, DictionaryEntry entry);

    void playSound(String word);

    void onScrollEvent(String event);
}
