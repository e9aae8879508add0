/*
 * Three mutable flags read together by isReady, which is true only when active is set and loaded
 * or visible is set. For example, loaded true, visible false and active true gives true.
 */
package ir.tapsell.plus;

public final class ReadinessFlags {
    public boolean active;
    public boolean visible;
    public boolean loaded;
    public final boolean isReady() {
        if (this.loaded || this.visible) {
            return this.active;
        }

        return false;
    }


}
