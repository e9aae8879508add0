/*
 * Defines a language value with a short code, display name, locale code, optional three-letter
 * code, country name and flag drawable, plus a fixed set of predefined instances. Every
 * constructor ends up in the four-argument one, which stores the core fields and calls prepare to
 * derive countryCode from the text after the first hyphen in the locale code. The longer
 * constructors set threeLetterName and countryName only after that. Equality, hashing and ordering
 * use the locale code alone, so two instances with the same locale code act as the same key in
 * sets, maps and sorted lists. getLocale splits the same code into a java.util.Locale.
 */
package com.calrirel.picodic.translate;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.calrirel.picodic.R;

import java.io.Serializable;
import java.util.Locale;

public class Language implements Serializable, Comparable<Language> {
    public static final long serialVersionUID = 1L;

    /**
     * AllLanguages and AutoDetect use "all" and "auto" as both short and locale code, and
     * isAutoDetect checks that shortName. Neither code has a hyphen, so both get an empty
     * countryCode.
     */
    public static final Language AllLanguages = new Language("all", "همه زبان ها", "all");

    public static final Language AutoDetect = new Language("auto", "تشخیص خودکار", "auto", R.drawable.ic_fantasy_primary);

    /**
     * The five English variants share shortName "en" but differ in localeCode, so equals tells
     * them apart. Their countryName makes getDisplayNameWithDialect add the region in parentheses.
     */
    public static final Language ENGLISH_USA = new Language("en", "انگلیسی", "en-US", "eng", "امریکا", R.drawable.ic_languag_usa);
    public static final Language ENGLISH_UK = new Language("en", "انگلیسی", "en-UK", "eng", "بریتانیا", R.drawable.ic_languag_united_kingdom);
    public static final Language ENGLISH_Canada = new Language("en", "انگلیسی", "en-CA", "eng", "کانادا", R.drawable.ic_languag_canada);
    public static final Language ENGLISH_India = new Language("en", "انگلیسی", "en-IN", "eng", "هند", R.drawable.ic_languag_india);
    public static final Language ENGLISH_Australia = new Language("en", "انگلیسی", "en-AU", "eng", "استرالیا", R.drawable.ic_languag_australia);

    /**
     * Entries built without a three-letter name, like this one, keep threeLetterName null.
     */
    public static final Language PERSIAN = new Language("fa", "فارسی", "fa-IR", R.drawable.ic_languag_iran);
    public static final Language ITALIAN = new Language("it", "ایتالیایی", "it-IT", "ita", R.drawable.ic_languag_italy);
    public static final Language Slovakia = new Language("sk", "اسلواکی", "sk-SK", R.drawable.ic_languag_slovakia);
    public static final Language HINDI = new Language("hi", "هندی", "hi-IN", R.drawable.ic_languag_india);
    public static final Language GERMAN = new Language("de", "المانی", "de-DE", "ger", R.drawable.ic_languag_germany);
    public static final Language FRENCH_France = new Language("fr", "فرانسوی", "fr-FR", "fre", "فرانسه", R.drawable.ic_languag_france);
    public static final Language FRENCH_Canada = new Language("fr", "فرانسوی", "fr-CA", "fre", "کانادا", R.drawable.ic_languag_canada);
    public static final Language Croatian = new Language("hr", "کرواتی", "hr-HR", "hrv", R.drawable.ic_languag_croatia);
    public static final Language Indonesian = new Language("id", "اندونزیایی", "id-Id", R.drawable.ic_languag_indonesia);
    public static final Language AZERBAIJANI = new Language("az", "اذربایجانی", "az-az", R.drawable.ic_languag_azerbaijan);
    public static final Language Belarusian = new Language("be", "بلاروسی", "be-BY", R.drawable.ic_languag_belarus);
    public static final Language Bulgarian = new Language("bg", "بلغاری", "bg-BG", "bul", R.drawable.ic_languag_bulgaria);
    public static final Language SWEDISH = new Language("sv", "سوئدی", "sv-SE", "swe", R.drawable.ic_languag_sweden);
    public static final Language ROMANIAN = new Language("ro", "رومانیایی", "ro-RO", R.drawable.ic_languag_romania);
    public static final Language Russian = new Language("ru", "روسی", "ru-RU", "rus", R.drawable.ic_languag_russia);
    public static final Language THAI = new Language("th", "تایلندی", "th-TH", R.drawable.ic_languag_thailand);
    /**
     * Both Chinese entries use "zh-CN" or "zh-TW" as shortName as well, so hasShortName("zh")
     * matches neither.
     */
    public static final Language ChinsesSimplified = new Language("zh-CN", "چینی", "zh-CN", "chs", R.drawable.ic_languag_china);
    public static final Language ChinsesTraditional = new Language("zh-TW", "چینی(تایوان)", "zh-TW", "cht", R.drawable.ic_languag_taiwan);
    public static final Language JAPANESE = new Language("ja", "ژاپنی", "ja-JP", "jpn", R.drawable.ic_languag_japan);
    public static final Language TURKISH = new Language("tr", "ترکی", "tr-TR", "tur", R.drawable.ic_languag_turkey);
    public static final Language KOREAN = new Language("ko", "کره ای", "ko-KR", "kor", R.drawable.ic_languag_south_korea);
    public static final Language Danish = new Language("da", "دانمارکی", "da-DK", "dan", R.drawable.ic_languag_denmark);
    /**
     * Here the locale code starts with "nb" rather than the shortName "no", so getLocale yields
     * language "nb" with country "NO".
     */
    public static final Language Norwegian = new Language("no", "نروژی", "nb-NO", "nor", R.drawable.ic_languag_norway);
    public static final Language POLISH = new Language("pl", "لهستانی", "pl-PL", "pol", R.drawable.ic_languag_poland);
    /**
     * "ar" has no hyphen, so countryCode is empty and getLocale builds a Locale with the language
     * "ar" only.
     */
    public static final Language ARABIC = new Language("ar", "عربی", "ar", "ara", R.drawable.ic_languag_saudi);
    public static final Language PORTUGUESE = new Language("pt", "پرتغالی", "pt-PT", "por", R.drawable.ic_languag_portugal);
    public static final Language SPANISH_Spain = new Language("es", "اسپانیایی", "es-ES", "spa", "اسپانیا", R.drawable.ic_languag_spain);
    public static final Language SPANISH_Mexico = new Language("es", "اسپانیایی", "es-MX", "spa", "مکزیک", R.drawable.ic_languag_mexico);
    public static final Language Greek = new Language("el", "یونانی", "el-GR", "gre", R.drawable.ic_languag_greece);
    public static final Language Hungarian = new Language("hu", "مجاری", "hu-HU", "hun", R.drawable.ic_languag_hungary);
    public static final Language Vietnamese = new Language("vi", "ويتنامی", "vi-VN", R.drawable.ic_languag_vietnam);
    /**
     * The shortName "iw" differs from the language part "he" of the locale code, so hasShortName
     * and getLocale see different codes.
     */
    public static final Language Hebrew = new Language("iw", "عبری", "he-IL", R.drawable.ic_languag_israel);
    public static final Language UKRANIAN = new Language("uk", "اکراینی", "uk-UA", R.drawable.ic_languag_ukraine);
    public static final Language Dutch = new Language("nl", "هلندی", "nl-NL", "dut", R.drawable.ic_languag_netherlands);
    public static final Language ARMENIAN = new Language("hy", "ارمنی", "hy-AM", R.drawable.ic_languag_armenia);
    public static final Language UZBEK = new Language("uz", "ازبکی", "uz", R.drawable.ic_languag_uzbekistn);
    public static final Language GEORGIAN = new Language("ka", "گرجی", "ka-GE", R.drawable.ic_languag_georgia);
    /**
     * Latin and Kurdish use the three-argument constructor, so their icon is 0 and they have no
     * drawable.
     */
    public static final Language Latin = new Language("la", "لاتین", "la");
    public static final Language Finnish = new Language("fi", "فنلاندی", "fi-FI", "fin", R.drawable.ic_languag_finland);
    public static final Language Malay = new Language("ms", "مالایی", "ms-MY", R.drawable.ic_languag_malaysia);
    public static final Language Estonian = new Language("et", "استونيايی", "et-EE", R.drawable.ic_languag_estonia);
    public static final Language IRish = new Language("ga", "ایرلندی", "ga", R.drawable.ic_languag_ireland);
    public static final Language Nepali = new Language("ne", "نپالی", "ne-NP", R.drawable.ic_languag_nepal);
    public static final Language Khmer = new Language("km", "خمری", "km-KH", R.drawable.ic_languag_cambodia);
    public static final Language Welsh = new Language("cy", "ولزی", "cy", R.drawable.ic_languag_wales);
    public static final Language Serbian = new Language("sr", "صربی", "sr", R.drawable.ic_languag_serbia);
    public static final Language Albanian = new Language("sq", "البانیایی", "sq", R.drawable.ic_languag_albania);
    public static final Language Czech = new Language("cs", "چک", "cs-CZ", "cze", R.drawable.ic_languag_czech);
    public static final Language Bengali = new Language("bn", "بنگالی", "bn-BD", R.drawable.ic_languag_bangladesh);
    public static final Language Bosnian = new Language("bs", "بوسنیایی", "bs", R.drawable.ic_languag_bosnia);
    public static final Language Kurdish = new Language("ku", "کردی(کرمانجی)", "ku");
    public static final Language URDU = new Language("ur", "اردو", "ur-PK", R.drawable.ic_languag_pakistan);
    public static final Language PASHTO = new Language("ps", "پشتو", "ps", R.drawable.ic_languag_afghanistan);
    public static final Language TAJIK = new Language("tg", "تاجیک", "tg", R.drawable.ic_languag_tajikistan);

    private String shortName;
    private String displayName;
    private String localeCode;
    /**
     * Null unless one of the constructors that take threeLetterName is used.
     */
    private String threeLetterName;
    /**
     * Null unless the six-argument constructor is used; getDisplayNameWithDialect checks it.
     */
    private String countryName;
    /**
     * Every constructor assigns this again through prepare, so the empty initializer is replaced
     * once prepare runs.
     */
    private String countryCode = "";
    /**
     * 0 when the constructor was given no drawable.
     */
    @DrawableRes
    private int icon;

    /**
     * Delegates with icon 0, which stands for no drawable.
     */
    public Language(String shortName, String displayName, String localeCode) {
        this(shortName, displayName, localeCode, 0);
    }

    /**
     * Every other constructor reaches this one. prepare has to run after localeCode is assigned,
     * because it reads that field.
     */
    public Language(String shortName, String displayName, String localeCode, @DrawableRes int icon) {
        this.shortName = shortName;
        this.displayName = displayName;
        this.localeCode = localeCode;
        this.icon = icon;
        prepare();
    }

    /**
     * threeLetterName is set after delegation. prepare has already run by then, which does no harm
     * because prepare reads only localeCode.
     */
    public Language(String shortName, String displayName, String localeCode, String threeLetterName) {
        this(shortName, displayName, localeCode);
        this.threeLetterName = threeLetterName;
    }

    public Language(String shortName, String displayName, String localeCode, String threeLetterName, @DrawableRes int icon) {
        this(shortName, displayName, localeCode, icon);
        this.threeLetterName = threeLetterName;
    }

    public Language(String shortName, String displayName, String localeCode, String threeLetterName, String countryName, @DrawableRes int icon) {
        this(shortName, displayName, localeCode, icon);
        this.threeLetterName = threeLetterName;
        this.countryName = countryName;
    }

    /**
     * Keeps the text after the first hyphen: "en-US" gives "US" and "zh-TW" gives "TW". A code
     * without a hyphen such as "ar", a code that starts with a hyphen (index 0), and a null or
     * empty code all give "".
     */
    private void prepare() {
        if (TextUtils.isEmpty(localeCode)) {
            countryCode = "";
        } else {
            int iof = localeCode.indexOf("-");
            if (iof > 0) {
                countryCode = localeCode.substring(iof + 1);
            } else {
                countryCode = "";
            }
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getShortName() {
        return shortName;
    }

    public String getThreeLetterName() {
        return threeLetterName;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * For ENGLISH_UK this returns displayName followed by countryName in parentheses. Entries
     * whose countryName is null or empty return displayName alone.
     */
    public String getDisplayNameWithDialect() {
        if (TextUtils.isEmpty(countryName))
            return displayName;

        return displayName + "(" + countryName + ")";
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    /**
     * shortName must not be null, or this call throws.
     */
    public boolean isAutoDetect() {
        return shortName.equals("auto");
    }

    /**
     * The same value as localeCode, the key that equals and hashCode also use.
     */
    public String getUniqueCode() {
        return getLocaleCode();
    }

    /**
     * An exact, case-sensitive match on shortName, which several entries can share: "en" matches
     * all five English variants, and "fr" and "es" each match two entries.
     */
    public final boolean hasShortName(String code) {
        return (shortName.equals(code));
    }

    @NonNull
    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Declared final, like hashCode, so subclasses such as LanguageDialect cannot change what
     * counts as equal. Only localeCode counts, so ENGLISH_Canada ("en-CA") and FRENCH_Canada
     * ("fr-CA") differ, while two objects with the same locale code are equal whatever their
     * names. A null localeCode on this instance makes the call throw.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Language))
            return false;

        return (this.localeCode.equals(((Language) obj).localeCode));
    }

    @Override
    public final int hashCode() {
        return this.localeCode.hashCode();
    }

    /**
     * Orders by the localeCode strings in case-sensitive lexical order, so "ar" sorts before
     * "az-az" and uppercase letters sort before lowercase ones. Equal locale codes compare as 0,
     * which matches equals.
     */
    @Override
    public int compareTo(@NonNull Language o) {
        return this.localeCode.compareTo(o.localeCode);
    }

    /**
     * Falls back to shortName when localeCode is null or empty. Otherwise it splits at the first
     * hyphen as prepare does: "pt-PT" gives language "pt" and country "PT", while "uz" gives a
     * Locale with no country.
     */
    public Locale getLocale() {
        if (TextUtils.isEmpty(localeCode))
            return new Locale(shortName);

        int iof = localeCode.indexOf("-");
        if (iof > 0) {
            String lang = localeCode.substring(0, iof);
            String country = localeCode.substring(iof + 1);
            return new Locale(lang, country);
        } else {
            return new Locale(localeCode);
        }
    }
}
