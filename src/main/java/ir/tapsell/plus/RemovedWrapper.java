/*
 * Holds one cause object, fixed at construction, and prints it in the form "Removed[cause]".
 */
package ir.tapsell.plus;

public final class RemovedWrapper {

    public final kotlinx.coroutines.internal.a cause;

    public RemovedWrapper(kotlinx.coroutines.internal.a aVar) {
        this.cause = aVar;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.cause + "]";
    }
}
