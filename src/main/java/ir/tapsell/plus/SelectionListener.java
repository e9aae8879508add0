/*
 * Callback interface that receives the new SelectionState whenever the selected position changes.
 */
package ir.tapsell.plus;

/**
 * Told when a selection (such as the front/back tab of the card editor) changes.
 */
public interface SelectionListener {
    void onStateChanged(SelectionState state);
}
