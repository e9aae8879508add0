/*
 * Copies the source text into a SpannableString once, and each setter then attaches one new span
 * to the half-open range [start, end) of that copy. colorWords finds its own ranges by searching a
 * lower-cased copy of the text. Spans accumulate and are never removed, so a later span over the
 * same range is added on top of an earlier one.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Wraps a text in a SpannableString and adds colour, size and style spans to ranges of it.
 */
public final class MessageBuilder {
    public final SpannableString text;
    /**
     * Exclusive on both ends, so text later inserted right before or after a range does not pick
     * up the span.
     */
    public final int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public MessageBuilder(CharSequence text) {
        this.text = new SpannableString(text);
    }

    /**
     * of and from are identical factories; both wrap the text in a new builder.
     */
    public static MessageBuilder of(CharSequence text) {
        return new MessageBuilder(text);
    }

    public static MessageBuilder from(CharSequence text) {
        return new MessageBuilder(text);
    }

    public final void setColor(int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, flags);
    }

    public final void setRelativeSize(float size, int start, int end) {
        text.setSpan(new RelativeSizeSpan(size), start, end, flags);
    }

    public final void setBold(int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
    }

    /**
     * Colours every occurrence of each word, case-insensitively.
     */
    public final void colorWords(int color, List<String> words) {
        String lower = text.toString().toLowerCase();
        for (String word : words) {
            // An empty word would match at every index without advancing, so the while loop below
            // would never end; null and empty words are skipped for that reason.
            if (word == null || word.isEmpty()) {
                continue;
            }
            String w = word.toLowerCase();
            int index = lower.indexOf(w);
            while (index >= 0) {
                text.setSpan(new ForegroundColorSpan(color), index, index + w.length(), flags);
                // The next search starts after the whole match, so overlapping occurrences are not
                // all coloured: in "aaaa" the word "aa" colours 0–2 and 2–4, never 1–3.
                index = lower.indexOf(w, index + w.length());
            }
        }
    }
}
