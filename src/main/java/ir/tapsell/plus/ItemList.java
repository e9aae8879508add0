/*
 * Declares a list-style contract: add, count, position, remove by index, emptiness, clearing and a
 * hasMore query.
 */
package ir.tapsell.plus;

public interface ItemList {
    void addItem(PageChangeHelper dictionaryFile);
    int getCount();
    int getPosition();
    void removeAt(int position);
    boolean isEmpty();
    void clear();
    boolean hasMore();
}
