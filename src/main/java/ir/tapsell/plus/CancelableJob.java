/*
 * Keyed job that reports whether it is active and can be cancelled with a given cause.
 */
package ir.tapsell.plus;

import java.util.concurrent.CancellationException;

public interface CancelableJob extends KeyedItem {
    boolean isActive();

    void cancelWith(CancellationException cause);
}
