package ir.tapsell.plus;

/**
 * Completion handler that passes the cause to a user-supplied callback.
 */
public final class Cq implements Dq {
    public final un a;

    /**
     * handler is invoked with the completion cause, which may be null.
     */
    public Cq(un handler) {
        this.a = handler;
    }

    @Override
    public final void b(Throwable cause) {
        this.a.invoke(cause);
    }

    @Override
    public final String toString() {
        // The result names the handler's class and this object's Qc.s value, for example
        // "InternalCompletionHandler.UserSupplied[Foo@…]".
        return "InternalCompletionHandler.UserSupplied[" + this.a.getClass().getSimpleName() + '@' + Qc.s(this) + ']';
    }
}
