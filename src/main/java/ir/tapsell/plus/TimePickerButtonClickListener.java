/*
 * Serves as the click listener for three time picker buttons, chosen by kind. Kind 0 runs every
 * positive listener and then dismisses. Kind 1 does the same with the negative listeners. Any
 * other kind switches the input mode.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialTimePicker picker;

    public TimePickerButtonClickListener(MaterialTimePicker materialTimePicker, int i) {
        this.kind = i;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MaterialTimePicker materialTimePicker = this.picker;
                // Each listener gets the clicked view, in iteration order, before dismiss runs, so
                // the picker is still showing while they run.
                Iterator it = materialTimePicker.positiveButtonListeners.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                materialTimePicker.dismiss();
                return;
            case 1:
                MaterialTimePicker materialTimePicker2 = this.picker;
                Iterator it2 = materialTimePicker2.negativeButtonListeners.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                materialTimePicker2.dismiss();
                return;
            default:
                MaterialTimePicker materialTimePicker3 = this.picker;
                // Flips between 0 and 1: 0 becomes 1, and any other value, including 1, becomes 0.
                // The mode button is then updated to match.
                materialTimePicker3.inputMode = materialTimePicker3.inputMode == 0 ? 1 : 0;
                materialTimePicker3.updateInputMode(materialTimePicker3.modeButton);
                return;
        }
    }
}
