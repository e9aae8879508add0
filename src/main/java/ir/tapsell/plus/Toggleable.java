/*
 * Contract for objects with a checked state that can be read and set.
 */
package ir.tapsell.plus;

public interface Toggleable {
    boolean isChecked();

    void setChecked(boolean z);
}
