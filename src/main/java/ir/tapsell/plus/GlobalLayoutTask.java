/*
 * One-shot layout listener that, depending on its mode, sets a list's minimum height after layout
 * or schedules a delayed task for the review screen.
 */
package ir.tapsell.plus;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.flashcard.FragmentReviewWords;

public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public GlobalLayoutTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Mode 0 expects target to be a View and mode 1 a FragmentReviewWords. Any other mode does
        // nothing and stays registered.
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                // The listener removes itself first so the height is not applied again on every
                // later layout pass. The height is half the full screen height from the system
                // display metrics, not the view's own height, so a 2000-pixel display gives 1000.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((RecyclerView) view.findViewById(com.calrirel.picodic.R.id.rvlist)).setMinimumHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.5f));
                return;
            case 1:
                ((FragmentReviewWords) this.target).rvWords.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // After the first layout, posts a DispatchTask built from 23 and this listener to
                // the main thread with a 700 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(23, this), 700L);
                return;
            default:
                return;
        }
    }
}
