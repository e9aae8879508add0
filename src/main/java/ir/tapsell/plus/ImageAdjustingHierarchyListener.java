/*
 * Listens to a ViewGroup's children and turns on adjustViewBounds for each ImageView that is
 * added, so the image keeps its aspect ratio. Removals are ignored.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageAdjustingHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
