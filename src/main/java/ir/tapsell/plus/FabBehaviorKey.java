/*
 * Pairs a FloatingActionButton with a FabBehavior, while equality and hash code use only the
 * behavior.
 */
package ir.tapsell.plus;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBehaviorKey {
    public final FloatingActionButton fab;
    public final FabBehavior behavior;

    public FabBehaviorKey(FloatingActionButton floatingActionButton, FabBehavior behavior) {
        this.fab = floatingActionButton;
        this.behavior = behavior;
    }

    /**
     * Keys with different buttons but equal behaviors are equal, so a hash set keeps only one of
     * them.
     */
    @Override
    public final boolean equals(Object object) {
        if (object instanceof FabBehaviorKey) {
            return ((FabBehaviorKey) object).behavior.equals(this.behavior);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.behavior.hashCode();
    }
}
