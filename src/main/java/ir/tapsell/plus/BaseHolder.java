/*
 * Abstract holder base exposing a DEFAULT constant of 0, set in a static initializer.
 */
package ir.tapsell.plus;

public abstract class BaseHolder extends HolderSupport implements HolderType {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
