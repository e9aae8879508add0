/*
 * Base element type whose constructor always passes null to the ElementBase constructor.
 */
package ir.tapsell.plus;

public abstract class NullParentBase extends ElementBase {
    protected NullParentBase() {
        super(null);
    }
}
