/*
 * A callback that receives the new count of checked cards.
 */
package ir.tapsell.plus;

/**
 * Told when the number of checked cards in a card list changes.
 */
public interface CardCountListener {
    void notifyCardCountChanged(int checkedCount);
}
