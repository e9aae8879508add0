/*
 * Accessibility action that moves a bottom sheet to a state fixed at construction; perform applies
 * it through the behavior and returns true to report the action as handled.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;

    public final int state;

    public BottomSheetStateCommand(BottomSheetBehavior behavior$, int state$) {
        behavior = behavior$;
        state = state$;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        behavior.setState(state);
        return true;
    }
}
