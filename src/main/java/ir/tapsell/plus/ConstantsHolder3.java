/*
 * Holds a single int constant, DEFAULT_VALUE, assigned zero in a static block.
 */
package ir.tapsell.plus;

public abstract class ConstantsHolder3 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ConstantsHolder3.class.getClassLoader();
    }
}
