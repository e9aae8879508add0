/*
 * Mutable holder of one selected position; index can be changed in place after construction.
 */
package ir.tapsell.plus;

/**
 * The selected position of a selection, such as the card editor's tab (0 back, 1 front).
 */
public final class SelectionState {
    public int index;

    public SelectionState(int index) {
        this.index = index;
    }
}
