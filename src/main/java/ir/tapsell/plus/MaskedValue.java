/*
 * Two separate getters, one for an int mask and one for an int value.
 */
package ir.tapsell.plus;

public interface MaskedValue {
    int getMask();

    int getValue();
}
