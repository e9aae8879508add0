package ir.tapsell.plus;

import android.transition.Transition;

import com.google.android.material.transition.MaterialSharedAxis;

/**
 * Builds the shared-axis transitions that the flashcard screens use when one fragment replaces
 * another, and the window transition of the deck settings screen.
 */
public final class DictionaryEntryLoader {

    private DictionaryEntryLoader() {
    }

    private static MaterialSharedAxis createSharedAxis(int axis, boolean forward, int[] targetIds) {
        MaterialSharedAxis transition = new MaterialSharedAxis(axis, forward);
        for (int id : targetIds) {
            transition.addTarget(id);
        }
        return transition;
    }

    /**
     * Horizontal shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisX(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.X, forward, targetIds);
    }

    /**
     * Vertical shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisY(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.Y, forward, targetIds);
    }

    /**
     * Scaling (depth) shared-axis transition limited to the given views.
     */
    public static MaterialSharedAxis createSharedAxisZ(boolean forward, int[] targetIds) {
        return createSharedAxis(MaterialSharedAxis.Z, forward, targetIds);
    }

    /**
     * Window transition: a scaling shared-axis transition that excludes the status and
     * navigation bars.
     */
    public static Transition createWindowTransition(boolean forward) {
        com.google.android.material.transition.platform.MaterialSharedAxis transition =
                new com.google.android.material.transition.platform.MaterialSharedAxis(
                        com.google.android.material.transition.platform.MaterialSharedAxis.Z, forward);
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        return transition;
    }
}
