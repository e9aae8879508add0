/*
 * Immutable wrapper holding a single ReloadDataListener reference set at construction.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.ReloadDataListener;

public final class DictionaryHolder {
    public final ReloadDataListener listener;

    public DictionaryHolder(ReloadDataListener listener) {
        this.listener = listener;
    }
}
