/*
 * Shared regular expressions: one spots right-to-left script characters, the other spots HTML-like
 * markup.
 */
package ir.tapsell.plus;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class TextPatterns {
  public static final Regex HTML_TAG_PATTERN;
  public static final Pattern RTL_CHAR_PATTERN;

  static {
    // Flag 8 is Pattern.MULTILINE. A find on any Hebrew or Arabic letter matches.
    final Pattern compile = Pattern.compile("[\\u04c7-\\u0591\\u05D0-\\u05EA\\u05F0-\\u05F4\\u0600-\\u06FF]", 8);
    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
    RTL_CHAR_PATTERN = compile;
    // Greedy and newline-spanning: it runs from a '<' followed by a lowercase letter to the last
    // '>'. For example, all of "<b>hi</b>" matches, but "< b>" does not.
    HTML_TAG_PATTERN = new Regex("<[a-z][\\s\\S]*>");
  }
}
