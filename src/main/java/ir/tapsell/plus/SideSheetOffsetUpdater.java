/*
 * scheduleOffset keeps only the latest offset and posts updateRunnable through
 * ViewCompat.postOnAnimation. While isPosted is set, further calls just overwrite pendingOffset.
 */
package ir.tapsell.plus;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Batches offset updates and throttles them to at most one per frame. */
public final class SideSheetOffsetUpdater {

    public final SideSheetBehavior<?> behavior;
    public boolean isPosted;
    public int pendingOffset;
    public final io.sentry.N0 updateRunnable;

    public SideSheetOffsetUpdater(SideSheetBehavior<?> behavior) {
        this.behavior = behavior;
        this.updateRunnable = new io.sentry.N0(23, this);
    }

    public void scheduleOffset(int offset) {
        // With no live view there is nothing to post on, so the offset is dropped rather than
        // stored.
        if (behavior.viewRef == null || behavior.viewRef.get() == null) {
            return;
        }
        this.pendingOffset = offset;
        if (!isPosted) {
            ViewCompat.postOnAnimation(this.behavior.viewRef.get(), this.updateRunnable);
            isPosted = true;
        }
    }
}
