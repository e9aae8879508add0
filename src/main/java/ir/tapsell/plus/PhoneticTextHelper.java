/*
 * Chooses each text view's typeface and text direction from LanguageChecker.isRightToLeft(lang).
 * Right-to-left text gets a FontLoader font and RTL direction, and other text gets
 * Typeface.DEFAULT, or a second font, with LTR direction. The variants differ in whether they also
 * set bold, gravity or a separate left-to-right font. applyTabFont and applyFont apply a font
 * whatever the language.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets a text view's typeface, gravity and direction from the language of its text: right-to-left
 * languages get the app font, left-to-right ones the default typeface.
 */
public final class PhoneticTextHelper {

    private PhoneticTextHelper() {
    }

    public static void applyLanguage(TextView textView, String lang, int fontId) {
        applyLanguageFont(textView.getContext(), textView, lang, fontId);
    }

    /**
     * setGravity also aligns the text to the language's side; bold sets the bold style.
     */
    public static void applyLanguageStyle(TextView textView, String lang, boolean setGravity, int fontId, boolean bold) {
        boolean rtl = LanguageChecker.isRightToLeft(lang);
        // A fontId of 0 falls back to Typeface.DEFAULT even for right-to-left text, so callers
        // without a font still get the right direction.
        Typeface typeface = rtl && fontId != 0 ? FontLoader.getTypeface(textView.getContext(), fontId) : Typeface.DEFAULT;
        textView.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        if (setGravity) {
            // RIGHT and LEFT are absolute rather than START and END, so the alignment follows the
            // text's language, not the device's layout direction.
            textView.setGravity((rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        }
    }

    public static void applyLanguageFont(Context context, TextView textView, String lang, int fontId) {
        boolean rtl = LanguageChecker.isRightToLeft(lang);
        // Unlike applyLanguageStyle, there is no check for fontId 0; the id always goes straight
        // to FontLoader for right-to-left text.
        textView.setTypeface(rtl ? FontLoader.getTypeface(context, fontId) : Typeface.DEFAULT);
        textView.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    /**
     * Uses rtlFontId for right-to-left languages and ltrFontId for the others.
     */
    public static void applyLanguageFonts(Context context, TextView textView, String lang, int rtlFontId, int ltrFontId) {
        boolean rtl = LanguageChecker.isRightToLeft(lang);
        textView.setTypeface(FontLoader.getTypeface(context, rtl ? rtlFontId : ltrFontId));
        textView.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    /**
     * Sets the font on every tab title, including tabs added later.
     */
    public static void applyTabFont(Context context, TabLayout tabLayout, int fontId) {
        // Loaded once and shared by every tab and by the listener below.
        Typeface typeface = FontLoader.getTypeface(context, fontId);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                setTypeface(tab.view, typeface);
            }
        }
        // A tab added later is reached only through these callbacks, so it gets the font once it
        // is selected or unselected; reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTypeface(tab.view, typeface);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTypeface(tab.view, typeface);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets the app font; bold sets the bold style.
     */
    public static void applyFont(Context context, TextView textView, int fontId, boolean bold) {
        textView.setTypeface(FontLoader.getTypeface(context, fontId), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Walks the view depth-first and sets the typeface on every TextView inside it, so the title
     * text is reached however the tab nests it.
     */
    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
