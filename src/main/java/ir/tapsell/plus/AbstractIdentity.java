/*
 * Abstract single-method transform whose toString shows the runtime class name, then "@", then an
 * identity hex string.
 */
package ir.tapsell.plus;

public abstract class AbstractIdentity {
    public abstract Object apply(Object obj);

    public final String toString() {
        return getClass().getSimpleName() + "@" + ParcelUtil.identityHexString(this);
    }
}
