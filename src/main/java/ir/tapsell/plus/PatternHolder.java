/*
 * Groups a regex with its TextSource input and a StringResultCallback for results.
 */
package ir.tapsell.plus;

import java.util.regex.Pattern;

public final class PatternHolder {
   public Pattern pattern;
   public TextSource inputSource;
   public StringResultCallback matchListener;
}
