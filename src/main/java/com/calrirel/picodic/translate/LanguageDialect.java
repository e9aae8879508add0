/*
 * A Language subtype that only forwards the three-argument constructor, so its icon is always 0.
 */
package com.calrirel.picodic.translate;

public class LanguageDialect extends Language {


    public LanguageDialect(String shortName, String displayName, String localeCode) {
        super(shortName, displayName, localeCode);
    }

}
