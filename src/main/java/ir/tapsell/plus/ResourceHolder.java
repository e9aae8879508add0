/*
 * Closeable holder of several supplier fields plus a context provider.
 */
package ir.tapsell.plus;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public ValueSupplier2 buffer;
    public ContextProvider store;
    public ValueSupplier2 cache;
    public ValueSupplier2 index;
    public ValueSupplier2 resource;

    /**
     * Closing resolves only the index supplier and closes the store it returns, which must be a
     * ResourceStoreImpl or the cast throws.
     */
    @Override
    public final void close() {
        ((ResourceStoreImpl) ((ResourceStore) this.index.get())).close();
    }
}
