/*
 * Immutable value object for one storage: its path plus read-only and removable flags, all set
 * once in the constructor.
 */
package ir.tapsell.plus;

/**
 * One mounted storage: its path, and whether it is read-only and removable.
 */
public final class StorageEntry {
    public final String path;
    public final boolean readOnly;
    public final boolean removable;

    public StorageEntry(String path, boolean readOnly, boolean removable) {
        this.path = path;
        this.readOnly = readOnly;
        this.removable = removable;
    }
}
