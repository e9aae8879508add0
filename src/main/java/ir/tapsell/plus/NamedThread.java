/*
 * Runs in a way that depends on which constructor built the thread. A Runnable alone gives mode 1,
 * a name alone mode 0, a group with runnable, name and stack size mode 2, and a group with a name
 * mode 3. Mode 0 services the async timeout queue, modes 1 and 2 run the supplied runnable, and
 * mode 3 only parks until it is interrupted.
 */
package ir.tapsell.plus;

import java.util.concurrent.locks.Lock;

public final class NamedThread extends Thread {
    public final int mode;

    public NamedThread(Runnable runnable0) {
        super(runnable0);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // watchdog loop: fires timed out nodes until the queue runs empty
                while (true) {
                    // An interrupt is swallowed and the outer loop starts waiting again, so only
                    // getting head back ends this mode.
                    try {
                        while (true) {
                            AsyncTimeoutCore.Companion.getClass();
                            Lock lock = AsyncTimeoutCore.lock;
                            lock.lock();
                            AsyncTimeoutCore timedOutNode;
                            try {
                                // Waiting for the next timed-out node happens under the shared
                                // lock. When head itself comes back, head is cleared and the
                                // thread returns; a null result just loops to wait again.
                                timedOutNode = AsyncTimeoutQueue.awaitTimeout();
                                if (timedOutNode == AsyncTimeoutCore.head) {
                                    AsyncTimeoutCore.head = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // timedOut is called after the lock is released, so the callback runs
                            // without holding it.
                            if (timedOutNode != null) {
                                timedOutNode.timedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 2:
                // Any Throwable from the runnable is discarded, so nothing propagates out of this
                // thread.
                try {
                    super.run();
                } catch (Throwable ignored) {
                }
                return;
            default:
                android.os.Process.setThreadPriority(19);
                // parks the thread until it is interrupted
                synchronized (this) {
                    // wait needs this thread's monitor, hence the synchronized block; an interrupt
                    // ends the wait and run returns.
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }

    public NamedThread(String name) {
        super(name);
        this.mode = 0;
    }

    public NamedThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
        this.mode = 2;
    }

    public NamedThread(ThreadGroup group, String name) {
        super(group, name);
        this.mode = 3;
    }
}
