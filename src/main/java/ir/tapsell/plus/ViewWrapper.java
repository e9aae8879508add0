/*
 * Concrete subclass that passes a View straight to ViewWrapperBase.
 */
package ir.tapsell.plus;

import android.view.View;

public final class ViewWrapper extends ViewWrapperBase {
    public ViewWrapper(final View view) {
        super(view);
    }
}
