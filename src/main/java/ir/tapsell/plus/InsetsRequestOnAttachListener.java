/*
 * Requests a fresh window-insets pass the first time a view is attached, then unregisters itself
 * so later attaches do nothing.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsRequestOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
