/*
 * Delegates to Integer.compare and Float.compare and returns a negative, zero or positive result;
 * the float version ranks NaN above every value and -0.0 below 0.0.
 */
package ir.tapsell.plus;

/**
 * Three-way comparison of numbers, for comparators.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compare(float first, float second) {
        return Float.compare(first, second);
    }
}
