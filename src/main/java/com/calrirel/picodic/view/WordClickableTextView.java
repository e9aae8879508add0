// Stand-in for the app's clickable-word text view, whose source is not in the repository.
package com.calrirel.picodic.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ir.tapsell.plus.CategoryListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text whose every word can be tapped; the tapped word goes to the word-click listener.
 */
public class WordClickableTextView extends AppCompatTextView {
    /**
     * A word is a run of letters, combining marks, apostrophes (straight or curly) and hyphens.
     * Digits, spaces and other punctuation split words, so "don't-stop 2" gets one span for
     * "don't-stop" and none for "2".
     */
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}'’-]+");
    private CategoryListener onWordClickListener;

    public WordClickableTextView(Context context) {
        super(context);
    }

    public WordClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWordClickListener(CategoryListener listener) {
        this.onWordClickListener = listener;
    }

    public void setClickableText(CharSequence text) {
        // Null clears the view and never reaches the matcher.
        if (text == null) {
            setText(null);
            return;
        }
        // An incoming SpannableString is marked in place, so it keeps its spans and the caller's
        // object gains the clickable ones; any other text is copied into a new SpannableString.
        SpannableString spannable = text instanceof SpannableString ? (SpannableString) text : new SpannableString(text);
        Matcher matcher = WORD.matcher(spannable);
        while (matcher.find()) {
            // The word is captured for each match, so each span reports its own word and not the
            // last one the loop found.
            final String word = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onWordClickListener != null) {
                        // The listener is read at click time, so a listener set after the text
                        // still gets taps; with none set, a tap does nothing.
                        onWordClickListener.onResult(word);
                    }
                }

                // Overriding without calling super is what drops ClickableSpan's default link
                // colour and underline.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Words keep the text's own colour and are not underlined.
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the spans are drawn, but touches never reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }
}
