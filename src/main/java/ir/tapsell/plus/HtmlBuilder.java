/*
 * Builds one HTML string in a fixed order: head metadata, the dictionary's stylesheet and script
 * when it has them, an optional font rule, then the entry in the body. Which dictionaries get a
 * stylesheet or script is set by the sets in OcrSupportedLanguages, and the font by the static
 * textFont shared by every page built.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * Builds the HTML page that shows a dictionary entry in a WebView.
 */
public final class HtmlBuilder {
    /**
     * The font of meaning pages (FontLoader's font ids), chosen on the word-meaning screen; 0 keeps
     * the page's own font.
     */
    public static int textFont;

    private HtmlBuilder() {
    }

    /**
     * Wraps an entry's HTML in a page that loads the dictionary's stylesheet from
     * assets/styles/&lt;id&gt;/ (the dark one when followNightMode is set and the dark theme is on)
     * and, when withScript is set, its script.js.
     */
    public static String buildPage(Context context, int dictionaryId, String html, boolean withScript, boolean followNightMode) {
        StringBuilder page = new StringBuilder();
        page.append("<html><head><meta charset=\"utf-8\"/>");
        // The viewport meta makes the page fit the WebView's width instead of a desktop-sized
        // layout.
        page.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>");
        if (OcrSupportedLanguages.styledDictionaries.contains(dictionaryId)) {
            // The dark stylesheet needs both followNightMode and the dark theme; with the dark
            // theme on but followNightMode false, style.css is used.
            String css = followNightMode && CoroutineCallUtils.isDarkTheme(context) ? "style_dark.css" : "style.css";
            page.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/styles/")
                    .append(dictionaryId).append('/').append(css).append("\"/>");
        }
        // withScript alone is not enough; the dictionary must also be in scriptDictionaries.
        if (withScript && OcrSupportedLanguages.scriptDictionaries.contains(dictionaryId)) {
            page.append("<script type=\"text/javascript\" src=\"file:///android_asset/styles/")
                    .append(dictionaryId).append("/script.js\"></script>");
        }
        // textFont 0 has no path in getFontPath, so no rule is added and the stylesheet's font
        // stays; 14 adds a rule loading fonts/Vazir.ttf.
        String font = FontLoader.getFontPath(textFont);
        if (font != null) {
            // The style block comes after the stylesheet link, so at equal specificity its body
            // font wins.
            page.append("<style>@font-face{font-family:textfont;src:url('file:///android_asset/").append(font)
                    .append("');}body{font-family:textfont;}</style>");
        }
        page.append("</head><body>");
        // A null entry gives an empty body.
        page.append(html == null ? "" : html);
        page.append("</body></html>");
        return page.toString();
    }
}
