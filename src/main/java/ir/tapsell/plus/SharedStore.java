/*
 * Builds one StoreState at class load, with no owner and a handler wired back to it.
 */
package ir.tapsell.plus;

public abstract class SharedStore {

    static {
        StoreState communicationStore = new StoreState();
        communicationStore.owner = null;
        // The handler receives the store itself plus a ChipGroupAdapter built with 8, so the store
        // must exist first.
        communicationStore.handler = new StoreHandler(communicationStore, new ChipGroupAdapter(8));
        sharedInstance = communicationStore;
    }

    public static final StoreState sharedInstance;
}
