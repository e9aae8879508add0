/*
 * Immutable ValueHolder that carries only an active flag. Its payload is always null, and toString
 * shows the flag as Active or New.
 */
package ir.tapsell.plus;

public final class BooleanBox implements ValueHolder {
    public final boolean active;

    public BooleanBox(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final Job2 getPayload() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
