/*
 * isBlank returns true for null, for the empty string and for whitespace-only input; for example,
 * "  " gives true and " a " gives false.
 */
package ir.tapsell.plus;

import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
