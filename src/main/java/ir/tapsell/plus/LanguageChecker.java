/*
 * Builds fixed lookup tables of translation languages in a static initializer and answers queries
 * against them. The initializer fills allLanguages, sorts it with CollatorComparator(1), then
 * indexes it by short name and by unique code. The unique-code map also gets extra entries such as
 * AllLanguages, AutoDetect and regional English, French and Spanish variants, which the short-name
 * map lacks. Separate sets hold popular, featured, right-to-left and restricted languages. The
 * lookup helpers cut hyphenated names down before searching, and saveRecentLanguage stores the
 * chosen language and a tab-separated recent list in preferences through AppDbUtils.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;

import com.calrirel.picodic.translate.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class LanguageChecker {

    public static final HashSet<String> rightToLeftShortNames = new HashSet<>();
    public static final HashSet<Language> popularLanguages = new HashSet<>();
    public static final HashSet<String> restrictedShortNames = new HashSet<>();
    public static final HashSet<Language> featuredLanguages = new HashSet<>();

    /**
     * Filled only from allLanguages; if two entries share a short name, the one later in sorted
     * order replaces the earlier.
     */
    public static final HashMap<String, Language> languagesByShortName = new HashMap<>();
    public static final HashMap<String, Language> languagesByUniqueCode = new HashMap<>();
    public static final ArrayList<Language> allLanguages = new ArrayList<>(60);

    static {
        Collections.addAll(allLanguages, Language.Albanian, Language.ARABIC, Language.ARMENIAN, Language.AZERBAIJANI, Language.Bengali,
                Language.Bosnian, Language.Belarusian, Language.Bulgarian, Language.ChinsesTraditional, Language.ChinsesSimplified,
                Language.Croatian, Language.Czech, Language.Dutch, Language.Danish, Language.Estonian, Language.ENGLISH_USA, Language.FRENCH_France,
                Language.Finnish, Language.GERMAN, Language.Greek, Language.GEORGIAN, Language.HINDI, Language.Hungarian, Language.ITALIAN,
                Language.Indonesian, Language.IRish, Language.JAPANESE, Language.Khmer, Language.Kurdish, Language.KOREAN, Language.Latin,
                Language.Malay, Language.Norwegian, Language.Nepali, Language.POLISH, Language.PORTUGUESE, Language.PASHTO, Language.PERSIAN
                , Language.ROMANIAN, Language.Russian, Language.Serbian, Language.Slovakia, Language.SPANISH_Spain, Language.SWEDISH
                , Language.TURKISH, Language.THAI, Language.TAJIK, Language.UKRANIAN, Language.URDU, Language.UZBEK,
                Language.Vietnamese, Language.Welsh, Language.Hebrew);
        // Sorting happens before the maps are filled, so the map loop visits languages in collator
        // order.
        Collections.sort(allLanguages, new CollatorComparator(1));

        for (Language language : allLanguages) {
            languagesByShortName.put(language.getShortName(), language);
            languagesByUniqueCode.put(language.getUniqueCode(), language);
        }
        // These extras go only into the unique-code map, so getLanguageByUniqueCode resolves them
        // while they stay out of allLanguages and languagesByShortName.
        languagesByUniqueCode.put(Language.AllLanguages.getUniqueCode(), Language.AllLanguages);
        languagesByUniqueCode.put(Language.AutoDetect.getUniqueCode(), Language.AutoDetect);
        languagesByUniqueCode.put(Language.FRENCH_Canada.getUniqueCode(), Language.FRENCH_Canada);
        languagesByUniqueCode.put(Language.SPANISH_Mexico.getUniqueCode(), Language.SPANISH_Mexico);
        languagesByUniqueCode.put(Language.ENGLISH_Australia.getUniqueCode(), Language.ENGLISH_Australia);
        languagesByUniqueCode.put(Language.ENGLISH_Canada.getUniqueCode(), Language.ENGLISH_Canada);
        languagesByUniqueCode.put(Language.ENGLISH_India.getUniqueCode(), Language.ENGLISH_India);
        languagesByUniqueCode.put(Language.ENGLISH_UK.getUniqueCode(), Language.ENGLISH_UK);

        Collections.addAll(popularLanguages, Language.GERMAN, Language.ARMENIAN,
                Language.SPANISH_Spain, Language.Slovakia, Language.UKRANIAN,
                Language.Indonesian, Language.ENGLISH_USA, Language.ITALIAN,
                Language.Bulgarian,Language.PORTUGUESE,Language.THAI,Language.TURKISH
                ,Language.Danish,Language.Russian,Language.ROMANIAN, Language.JAPANESE,
                Language.SWEDISH, Language.ARABIC, Language.PERSIAN, Language.FRENCH_France,
                Language.Finnish, Language.Croatian, Language.KOREAN, Language.POLISH,
                Language.Dutch, Language.HINDI);


        rightToLeftShortNames.addAll(Arrays.asList(Language.PERSIAN.getShortName(), Language.ARABIC.getShortName(),
                Language.PASHTO.getShortName(), Language.URDU.getShortName()));

        restrictedShortNames.addAll(Arrays.asList(
                Language.PERSIAN.getShortName(),
                Language.AZERBAIJANI.getShortName(),
                Language.UZBEK.getShortName(),
                Language.TAJIK.getShortName(),
                Language.Malay.getShortName(),
                Language.IRish.getShortName(),
                Language.Belarusian.getShortName(),
                Language.Bulgarian.getShortName(),
                Language.Kurdish.getShortName(),
                Language.GEORGIAN.getShortName(),
                Language.Hebrew.getShortName(),
                Language.PASHTO.getShortName()
        ));

        Collections.addAll(featuredLanguages, Language.GERMAN, Language.SPANISH_Spain,
                Language.ENGLISH_USA, Language.ITALIAN, Language.Bulgarian, Language.PORTUGUESE,
                Language.TURKISH, Language.ChinsesSimplified, Language.ChinsesTraditional, Language.Danish, Language.Russian,
                Language.JAPANESE, Language.SWEDISH, Language.ARABIC, Language.FRENCH_France,
                Language.Finnish, Language.Croatian, Language.KOREAN, Language.POLISH,
                Language.Hungarian, Language.Norwegian, Language.Dutch, Language.Greek,
                Language.Czech
        );

        ArrayList<Language> top5Languages = new ArrayList<>();
        Collections.addAll(top5Languages, Language.ARABIC, Language.ChinsesSimplified,
                Language.ENGLISH_USA, Language.FRENCH_France, Language.GERMAN, Language.ITALIAN,
                Language.JAPANESE, Language.KOREAN, Language.PERSIAN, Language.Russian,
                Language.SPANISH_Spain, Language.TURKISH
        );

        Collections.sort(top5Languages, new CollatorComparator(1));
    }

    /**
     * Returns ENGLISH_USA for a null or empty name and AutoDetect for its own short name.
     * Otherwise it returns the entry from languagesByShortName, or null when none matches.
     */
    public static Language getLanguageByShortName(String shortName) {
        if (TextUtils.isEmpty(shortName))
            return Language.ENGLISH_USA;

        // AutoDetect is not in languagesByShortName, so it needs this separate check.
        if (shortName.equals(Language.AutoDetect.getShortName()))
            return Language.AutoDetect;

        // Keeps only the part before the first hyphen, except for names starting with "zh-", which
        // are looked up whole: "pt-BR" becomes "pt", while "zh-TW" stays "zh-TW".
        if (shortName.contains("-") && !shortName.startsWith("zh-")) {
            shortName = shortName.substring(0, shortName.indexOf('-'));
        }
        return languagesByShortName.get(shortName);
    }

    /**
     * Returns null for an unknown or null code, since HashMap allows a lookup with a null key.
     */
    public static Language getLanguageByUniqueCode(String uniqueCode) {
        return languagesByUniqueCode.get(uniqueCode);
    }

    /**
     * Null or empty gives false. Otherwise the exact name must be in rightToLeftShortNames; no
     * hyphen stripping is done, so a name with a region suffix gives false.
     */
    public static boolean isRightToLeft(String shortName) {
        if (TextUtils.isEmpty(shortName))
            return false;

        return rightToLeftShortNames.contains(shortName);
    }

    /**
     * Appends each unique code followed by a tab, so the result ends with a tab: codes "a" and "b"
     * give "a\tb\t", and an empty list gives an empty string.
     */
    public static String joinUniqueCodes(List<Language> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Language language : list) {
            stringBuilder.append(language.getUniqueCode()).append("\t");
        }
        return stringBuilder.toString();
    }

    /**
     * The language's unique code is always stored under prefName; the recent list under prefName +
     * "_recentv2" is updated only when the language is not auto-detect.
     */
    public static void saveRecentLanguage(Context context, Language language, String prefName) {
        AppDbUtils.putPrefString(context, prefName, language.getUniqueCode());

        String prefNameRecent = prefName + "_recentv2";

        if (!language.isAutoDetect()) {
            // Keeps at most five recent codes, the newest first
            String savedData = AppDbUtils.getPrefString(context, prefNameRecent, "");
            // An empty saved string splits into one empty element, which differs from any real
            // code and is appended, so the first save stores the code followed by a tab.
            String[] codes = savedData.split("\t");
            StringBuilder stringBuilder = new StringBuilder();

            // The new code goes first and any older copy of it is skipped, so it never appears
            // twice: saved "A\tB\tC\tD\tE" plus C gives "C\tA\tB\tD\tE".
            stringBuilder.append(language.getUniqueCode());
            int count = 1;
            for (String code : codes) {
                // count includes the new code, so at most four older codes are kept.
                if (count >= 5) {
                    break;
                }

                if (!language.getUniqueCode().equals(code)) {
                    stringBuilder.append("\t").append(code);
                    count++;
                }
            }

            AppDbUtils.putPrefString(context, prefNameRecent, stringBuilder.toString());
        }
    }

    /**
     * Strips the hyphen suffix from every name, "zh-" ones included, then returns false only for
     * restricted base names; shortName must not be null.
     */
    public static boolean isNotRestricted(String shortName) {
        if (shortName.contains("-")) {
            shortName = shortName.substring(0, shortName.indexOf('-'));
        }

        return !restrictedShortNames.contains(shortName);
    }
}
