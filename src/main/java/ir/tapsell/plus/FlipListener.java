/*
 * Lets callers use either method name; the flip listener passes the new flip side and a Boolean
 * that is true for the back side.
 */
package ir.tapsell.plus;

import java.io.Serializable;

/**
 * One two-argument callback that implementers know under two names: onStateChanged (a Leitner
 * card's flip state and whether the answer side is now shown) and restoreBackup (the backup
 * server list). Each implementer overrides one of them; calling either reaches it.
 */
public interface FlipListener {
    /**
     * An implementer must override at least one of the two, as the defaults do nothing but forward
     * to each other.
     */
    default void onStateChanged(Object state, Serializable extra) {
        restoreBackup(state, extra);
    }

    default void restoreBackup(Object first, Serializable second) {
        onStateChanged(first, second);
    }
}
