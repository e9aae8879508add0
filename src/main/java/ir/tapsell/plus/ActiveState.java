/*
 * Shared singleton StateMarker that holds no data and only reports itself as "Active" through
 * toString.
 */
package ir.tapsell.plus;

public final class ActiveState implements StateMarker {
    public static final ir.tapsell.plus.ActiveState INSTANCE = new ir.tapsell.plus.ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
