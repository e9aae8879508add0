/*
 * Wraps a Provider so that its factory runs at most once and every later get returns the cached
 * value. It uses double-checked locking on volatile fields: get reads without locking first, and
 * only the thread that still sees the sentinel calls the factory while holding the monitor.
 */
package ir.tapsell.plus;

public final class SingletonProvider implements ValueSupplier2 {
    /**
     * A private sentinel, not null, marks the empty state, so a null returned by the factory is
     * cached like any other value.
     */
    public static final Object UNINITIALIZED;
    public volatile Object instance;
    public volatile Provider factory;

    static {
        UNINITIALIZED = new Object();
    }

    public static ValueSupplier2 of(final Provider factory) {
        // Returns the argument unchanged if it is already a SingletonProvider, so it is never
        // wrapped twice.
        if ((Object) factory instanceof SingletonProvider) return factory;
        final SingletonProvider singletonProvider = new SingletonProvider();
        singletonProvider.instance = SingletonProvider.UNINITIALIZED;
        singletonProvider.factory = factory;
        return singletonProvider;
    }

    @Override
    public final Object get() {
        Object instance = this.instance;
        if (instance == SingletonProvider.UNINITIALIZED) {
            synchronized (this) {
                instance = this.instance;
                if (instance == SingletonProvider.UNINITIALIZED) {
                    instance = this.factory.get();
                    final Object instance2 = this.instance;
                    // The factory may call get on this same provider on the same thread, since the
                    // monitor is reentrant; if that call already stored a different value, this
                    // throws instead of replacing it.
                    if (instance2 != SingletonProvider.UNINITIALIZED && instance2 != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance2 + " & " + instance + ". This is likely due to a circular dependency.");
                    }
                    this.instance = instance;
                    // Once a value is cached the factory is released, since it is never called
                    // again.
                    this.factory = null;
                }
            }
        }
        return instance;
    }
}
