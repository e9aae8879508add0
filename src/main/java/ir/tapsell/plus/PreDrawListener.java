/*
 * Pre-draw callback with two behaviors chosen by the constructor. Mode 0 watches a floating action
 * button's view rotation and pushes each change to its implementation object. Mode 1 waits until a
 * weakly held SizeDeterminer's view has a usable width and height, then delivers the size to each
 * waiting callback once and unregisters itself. onPreDraw always returns true, so drawing is never
 * cancelled.
 */
package ir.tapsell.plus;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    /**
     * Holds a FloatingActionButtonImpl in mode 0, or a WeakReference to a SizeDeterminer in mode
     * 1.
     */
    public final Object target;

    /**
     * The weak reference lets the determiner be garbage collected while this listener is still
     * registered.
     */
    public PreDrawListener(SizeDeterminer sizeDeterminer) {
        mode = 1;
        this.target = new WeakReference(sizeDeterminer);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (mode) {
            case 0:
                FloatingActionButtonImpl fabImpl = (FloatingActionButtonImpl) target;
                float rotation = fabImpl.view.getRotation();
                // Updates only when the rotation actually changed, so frames with no rotation
                // change do no extra work.
                if (fabImpl.rotation != rotation) {
                    fabImpl.rotation = rotation;
                    fabImpl.updateFromViewRotation();
                }
                return true;
            default:
                // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is on
                // for the "ViewTarget" tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeDeterminer sizeDeterminer = (SizeDeterminer) ((WeakReference) target).get();
                // A collected determiner or an empty callback list makes this pass a no-op.
                if (sizeDeterminer != null) {
                    ArrayList callbacks = sizeDeterminer.callbacks;
                    if (!callbacks.isEmpty()) {
                        View view = sizeDeterminer.view;
                        // Horizontal padding sum; for example, 16 left plus 16 right gives 32,
                        // which is passed to getTargetDimen along with the view and layout-param
                        // widths.
                        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int width = sizeDeterminer.getTargetDimen(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingRight);
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int height = sizeDeterminer.getTargetDimen(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                        // A dimension counts as ready when it is positive or exactly
                        // Integer.MIN_VALUE; otherwise nothing is delivered and the next pre-draw
                        // tries again.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so a callback that changes the callbacks list
                            // does not break the loop.
                            Iterator it = new ArrayList(callbacks).iterator();
                            while (it.hasNext()) {
                                ((SizeReadyCallback) it.next()).onSizeReady(width, height);
                            }
                            // A dead observer cannot be used for removal, so only a live one is
                            // unregistered; clearing the field and the list afterwards makes
                            // delivery happen once.
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.layoutListener);
                            }
                            sizeDeterminer.layoutListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Mode 0 holds the button implementation strongly.
     */
    public PreDrawListener(FloatingActionButtonImpl fabImpl) {
        mode = 0;
        this.target = fabImpl;
    }
}
