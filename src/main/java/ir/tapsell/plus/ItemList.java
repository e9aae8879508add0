package ir.tapsell.plus;

import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;

/**
 * Position-aware list of entries.
 */
public interface ItemList {
    void addItem(OnPageChangeListenerHelper dictionaryFile);
    int getCount();
    int getPosition();
    void removeAt(int position);
    boolean isEmpty();
    void clear();
    boolean hasMore();
}
