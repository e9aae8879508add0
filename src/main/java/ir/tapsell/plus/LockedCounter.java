/*
 * Counter paired with its own reentrant lock; the class itself never locks around count.
 */
package ir.tapsell.plus;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public final ReentrantLock lock = new ReentrantLock();
    public int count;
}
