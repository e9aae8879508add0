/*
 * Holds a regex Matcher positioned at one match, together with the input it searched. It steps to
 * the following match by creating a fresh matcher on the same pattern and input.
 */
package ir.tapsell.plus;

import java.util.regex.Matcher;

public final class MatchResultImpl implements MatchResult {

    public final kotlin.text.a groups;

    public final CharSequence input;

    public final Matcher matcher;

    public MatchResultImpl(Matcher matcher, CharSequence charSequence) {
        Preconditions2.checkNotNullParameter(charSequence, "input");
        this.matcher = matcher;
        this.input = charSequence;
        this.groups = new kotlin.text.a(this);
    }

    public final MatchResultImpl nextMatch() {
        // An empty match would be found again at the same place, so the search starts one past it.
        // A match spanning 3..3 resumes at 4, while a match spanning 3..5 resumes at 5.
        int end = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        // Starting past the input's end can find nothing, so null signals that no further match
        // exists.
        if (end > this.input.length()) {
            return null;
        }
        Matcher matcher = this.matcher.pattern().matcher(this.input);
        Preconditions2.checkNotNullExpressionValue(matcher, "matcher(...)");
        if (!matcher.find(end)) {
            return null;
        }
        return new MatchResultImpl(matcher, this.input);
    }
}
