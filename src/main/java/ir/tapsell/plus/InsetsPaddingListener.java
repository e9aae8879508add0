package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adds the system bar top inset to the view's top padding and, when a height is given,
 * to the view's height.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final int basePaddingTop;
    public final int targetHeight;
    public final View paddedView;

    public InsetsPaddingListener(int targetHeight, View paddedView, int basePaddingTop) {
        this.targetHeight = targetHeight;
        this.paddedView = paddedView;
        this.basePaddingTop = basePaddingTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        if (targetHeight >= 0) {
            ViewGroup.LayoutParams params = paddedView.getLayoutParams();
            params.height = targetHeight + top;
            paddedView.setLayoutParams(paddedView.getLayoutParams());
        }
        paddedView.setPadding(paddedView.getPaddingLeft(), basePaddingTop + top,
                paddedView.getPaddingRight(), paddedView.getPaddingBottom());
        return insets;
    }
}
