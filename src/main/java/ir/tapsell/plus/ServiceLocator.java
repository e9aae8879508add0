/*
 * Process-wide access point for a network client, two client stores and an analytics tracker. init
 * builds the holder once from a Context, using double-checked locking on the volatile instance
 * field. getInstance then reads the locator from the holder's buffer, and throws
 * IllegalStateException if init has not run.
 */
package ir.tapsell.plus;

import android.content.Context;

public final class ServiceLocator {
    public static volatile ResourceHolder instance;
    public final NetworkClient networkClient;
    public final ClientCallback primaryStore;
    public final ClientCallback secondaryStore;
    public final AnalyticsTracker analyticsTracker;

    /**
     * Construction also starts the work initializer's DispatchRunnable on that initializer's
     * executor.
     */
    public ServiceLocator(ClientCallback primaryStore, ClientCallback secondaryStore, NetworkClient networkClient, AnalyticsTracker analyticsTracker, WorkInitializer workInitializer) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.networkClient = networkClient;
        this.analyticsTracker = analyticsTracker;
        // getClass acts as a null check, so a null workInitializer throws before anything is
        // queued.
        workInitializer.getClass();
        workInitializer.executor.execute(new DispatchRunnable(0, workInitializer));
    }

    public static ServiceLocator getInstance() {
        ResourceHolder holder = instance;
        if (holder != null) {
            return (ServiceLocator) holder.buffer.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building twice.
                if (instance == null) {
                    ResourceHolderBuilder builder = new ResourceHolderBuilder();
                    // Same null-check idiom, so a null context fails before the builder stores it.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }
}
