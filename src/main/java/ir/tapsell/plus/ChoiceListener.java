/*
 * One-method callback that carries only the chosen position, not the item.
 */
package ir.tapsell.plus;

/**
 * Receives the index picked in a list or single-choice dialog.
 */
public interface ChoiceListener {
    void onItemSelected(int which);
}
