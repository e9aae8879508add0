/*
 * Holds one static ListenerHolder, built with capacity argument 6 and shared by every caller.
 */
package ir.tapsell.plus;

public abstract class ConstantsHolder2 {
    public static final ListenerHolder pool = new ListenerHolder(6);

}
