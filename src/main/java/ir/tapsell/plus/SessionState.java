/*
 * Mutable per-session holder of a RectGroup, a RequestQueue, a TimedJob and a SplitInfo, plus a
 * directory and two flags.
 */
package ir.tapsell.plus;

import java.io.File;
import java.util.ArrayList;

public final class SessionState implements Cloneable {
    public RectGroup cacheStore;

    public TimedJob listeners;

    public SplitInfo statistics;

    public File directory;

    public boolean enabled;

    public boolean initialized;

    public RequestQueue requestQueue;

    /**
     * directory stays null and enabled stays false until assigned.
     */
    public SessionState() {
        new ArrayList<>();
        new ArrayList<>();
        cacheStore = new RectGroup();
        requestQueue = new RequestQueue();
        listeners = new TimedJob();
        statistics = new SplitInfo();
        initialized = false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies field references only, so a clone shares cacheStore, requestQueue,
        // listeners and statistics with the original.
        return super.clone();
    }
}
