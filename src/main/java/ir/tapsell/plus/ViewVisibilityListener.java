package ir.tapsell.plus;

import android.view.View;

/**
 * Tells its presenter about the watched view after each layout change while that view is visible.
 */
public final class ViewVisibilityListener implements View.OnLayoutChangeListener {
    public final VisibilityHandler presenter;
    public final View view;

    public ViewVisibilityListener(VisibilityHandler presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Tests the stored view rather than v, which may be a different view.
        if (view.getVisibility() == View.VISIBLE) {
            presenter.onViewVisible(view);
        }
    }
}
