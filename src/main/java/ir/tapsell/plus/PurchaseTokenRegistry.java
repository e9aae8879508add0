/*
 * Holds an ObserverHolder plus two HashSets, entries and extraEntries, both empty at construction.
 */
package ir.tapsell.plus;

import java.util.HashSet;

public final class PurchaseTokenRegistry {
    public final ObserverHolder observerHolder;
    public final HashSet entries = new HashSet();
    public final HashSet extraEntries = new HashSet();

    public PurchaseTokenRegistry(ObserverHolder observerHolder) {
        this.observerHolder = observerHolder;
    }
}
