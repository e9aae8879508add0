/*
 * Pairs a keyword with a description and a case-insensitive regex compiled from the keyword
 * itself, so the keyword is read as a pattern rather than as literal text.
 */
package ir.tapsell.plus;

import java.util.regex.Pattern;

public final class KeywordPattern {
    public final String keyword;

    public final String description;

    public final Pattern pattern;

    public KeywordPattern(String keyword, String description) {
        this.keyword = keyword;
        // A null description becomes empty, so toString yields "keyword, " instead of printing
        // null.
        if (description == null) {
            description = "";
        }
        this.description = description;
        // Flag 2 is Pattern.CASE_INSENSITIVE; a keyword that is not valid regex throws
        // PatternSyntaxException here.
        this.pattern = Pattern.compile(keyword, 2);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Subclasses never compare equal, since the class must match exactly.
        if (obj == null || obj.getClass() != KeywordPattern.class) {
            return false;
        }
        return this.keyword.equalsIgnoreCase(((KeywordPattern) obj).keyword);
    }

    public final int hashCode() {
        return this.keyword.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.keyword);
        sb.append(", ");
        sb.append(this.description);
        return sb.toString();
    }
}
