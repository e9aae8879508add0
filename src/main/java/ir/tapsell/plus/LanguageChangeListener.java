/*
 * Callback interface receiving the language a user picked in a picker.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.Language;

/**
 * Told which language was picked in a LanguageDialectPicker.
 */
public interface LanguageChangeListener {
    void onLanguageChanged(Language language);
}
