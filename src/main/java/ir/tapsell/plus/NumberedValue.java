/*
 * Declares a single method returning an int number for an implementing value.
 */
package ir.tapsell.plus;

public interface NumberedValue {
    int getNumber();
}
