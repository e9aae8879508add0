package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;

/**
 * Interface for listening to user's selection of lang
 */
public interface LanguageSelectionListener {
    /**
     * The write flag is passed on as given with the chosen language.
     */
    void onLanguageSelected(Language language, boolean write);
}
