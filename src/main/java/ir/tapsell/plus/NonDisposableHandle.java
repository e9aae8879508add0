/*
 * Shared do-nothing handle: dispose has no effect, childCancelled always returns false and the
 * parent is always null. Code uses the single INSTANCE, not new instances.
 */
package ir.tapsell.plus;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
    public static final NonDisposableHandle INSTANCE;

    static {
        INSTANCE = new NonDisposableHandle();
    }

    @Override
    public final boolean childCancelled(final Throwable t) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final CancelableJob getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
