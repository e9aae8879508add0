/*
 * Callback interface receiving a list's new item count after it changes.
 */
package ir.tapsell.plus;

/**
 * Told the new number of items whenever a card list adapter's data changes size.
 */
public interface ItemCountChangeListener {
    void onItemCountChanged(int count);
}
