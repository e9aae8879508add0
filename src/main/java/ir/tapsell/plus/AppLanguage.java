/*
 * Holds the fixed set of languages the app offers, each paired with a folder name used to build
 * that language's image file path. The shared LANGUAGES list starts empty and is filled and sorted
 * only on the first getLanguages call. findByShortName scans that same list without filling it, so
 * it returns null for every name until getLanguages has run once.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.translate.Language;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public final class AppLanguage {
    /**
     * Shared, process-wide list; its contents come only from getLanguages.
     */
    public static final ArrayList LANGUAGES;
    /**
     * Base name for the language's image file, for example tr_turkey.
     */
    public final String folderName;
    public final Language language;

    static {
        LANGUAGES = new ArrayList();
    }

    public AppLanguage(final Language language, final String folderName) {
        this.folderName = folderName;
        this.language = language;
    }

    /**
     * Compares the language short name case-insensitively and returns the first match, or null
     * when nothing matches or the list has not been filled yet.
     */
    public static AppLanguage findByShortName(final String s) {
        final Iterator iterator = AppLanguage.LANGUAGES.iterator();
        while (iterator.hasNext()) {
            final AppLanguage appLanguage = (AppLanguage) iterator.next();
            if (appLanguage.language.getShortName().equalsIgnoreCase(s)) {
                return appLanguage;
            }
        }
        return null;
    }

    /**
     * Appends .jpg to the folder name, so tr_turkey becomes tr_turkey.jpg inside the phrase
     * install directory.
     */
    public final String getImagePath(final Context context) {
        return FileUtils.joinPath(AppDbUtils.getPhraseInstallDir(context), this.folderName + ".jpg");
    }

    /**
     * Returns the shared list itself and not a copy, so any change a caller makes is seen by every
     * later caller.
     */
    public static ArrayList getLanguages() {
        final ArrayList languages = AppLanguage.LANGUAGES;
        // An empty list is the only signal that filling is still needed; once entries exist, the
        // list is returned as it stands.
        if (languages.size() == 0) {
            languages.add(new AppLanguage(Language.TURKISH, "tr_turkey"));
            languages.add(new AppLanguage(Language.FRENCH_France, "tr_france"));
            languages.add(new AppLanguage(Language.Indonesian, "tr_indonesia"));
            languages.add(new AppLanguage(Language.HINDI, "tr_india"));
            languages.add(new AppLanguage(Language.ITALIAN, "tr_italy"));
            languages.add(new AppLanguage(Language.KOREAN, "tr_korea"));
            languages.add(new AppLanguage(Language.ARABIC, "tr_arab"));
            languages.add(new AppLanguage(Language.Danish, "tr_denmark"));
            languages.add(new AppLanguage(Language.GERMAN, "tr_germany"));
            languages.add(new AppLanguage(Language.Greek, "tr_greece"));
            languages.add(new AppLanguage(Language.ENGLISH_USA, "tr_england"));
            languages.add(new AppLanguage(Language.SPANISH_Spain, "tr_spain"));
            languages.add(new AppLanguage(Language.Hungarian, "tr_hungary"));
            languages.add(new AppLanguage(Language.JAPANESE, "tr_japan"));
            languages.add(new AppLanguage(Language.Malay, "tr_malaysia"));
            languages.add(new AppLanguage(Language.Dutch, "tr_netherlands"));
            languages.add(new AppLanguage(Language.PORTUGUESE, "tr_portugal"));
            languages.add(new AppLanguage(Language.Russian, "tr_russia"));
            languages.add(new AppLanguage(Language.THAI, "tr_thailand"));
            languages.add(new AppLanguage(Language.URDU, "tr_pakistan"));
            languages.add(new AppLanguage(Language.ChinsesSimplified, "tr_china"));
            languages.add(new AppLanguage(Language.ChinsesTraditional, "tr_hongkong"));
            languages.add(new AppLanguage(Language.Bulgarian, "tr_bulgaria"));
            languages.add(new AppLanguage(Language.Finnish, "tr_finland"));
            languages.add(new AppLanguage(Language.Norwegian, "tr_norway"));
            languages.add(new AppLanguage(Language.Vietnamese, "tr_vietnam"));
            languages.add(new AppLanguage(Language.UKRANIAN, "tr_ukraine"));
            languages.add(new AppLanguage(Language.SWEDISH, "tr_sweden"));
            // Order comes from a CollatorComparator wrapping a collator for the fa-IR locale, so
            // the returned order does not follow the insertion order above.
            Collections.sort(languages, new CollatorComparator(Collator.getInstance(new Locale("fa", "IR"))));
        }
        return languages;
    }
}
