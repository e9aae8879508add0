/*
 * Callback given a reference id and whether it is now selected, called on each selection change.
 */
package ir.tapsell.plus;

/**
 * Told when one of a set of references (the voice sources of the text-to-speech screen) is
 * selected or deselected.
 */
public interface OnCheckedListener {
    void onReferenceSelected(int referenceId, boolean isSelected);
}
