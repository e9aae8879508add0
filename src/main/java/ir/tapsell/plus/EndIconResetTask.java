/*
 * Task that resets a text-input layout's end icon. In mode 0 it drops the long-click listener from
 * both the stored state and the icon view, then passes the view and null to
 * ErrorLogger.updateClickable. Any other mode does nothing.
 */
package ir.tapsell.plus;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconResetTask extends ResettableTask {
    public final int mode;

    public EndIconResetTask(final InputLayoutState task, final int mode) {
        super(task);
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                final InputLayoutState task = this.layoutState;
                // Clearing the stored field as well as the view listener keeps the two in step, so
                // nothing later restores the old listener.
                task.endIconLongClickListener = null;
                final CheckableImageButton task2 = task.endIconView;
                task2.setOnLongClickListener(null);
                ErrorLogger.updateClickable(task2, null);
                return;
            }
            default:
        }
    }
}
