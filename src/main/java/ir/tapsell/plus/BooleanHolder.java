/*
 * Mutable box for one boolean, false until set, shareable by reference.
 */
package ir.tapsell.plus;

public final class BooleanHolder {
    public boolean value;
}
