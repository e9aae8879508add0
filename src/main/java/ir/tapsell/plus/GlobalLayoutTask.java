package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.calrirel.picodic.flashcard.FragmentReviewWords;

/**
 * One global-layout listener with three behaviours picked by mode. Modes 0 and 1 remove themselves
 * on their first call, so they run only once; the default mode stays registered.
 */
public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object target;

    public GlobalLayoutTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((RecyclerView) view.findViewById(com.calrirel.picodic.R.id.rvlist)).setMinimumHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.5f));
                return;
            case 1:
                ((FragmentReviewWords) this.target).rvWords.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Waits 700 ms after the first layout before dispatching the follow-up task.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(23, this), 700L);
                return;
            default:
                NavigationView navigationView = (NavigationView) this.target;
                navigationView.getLocationOnScreen(navigationView.l);
                // A top edge at screen y 0 means the view sits behind the status bar, so the top
                // inset gets painted.
                boolean z = navigationView.l[1] == 0;
                navigationView.i.setBehindStatusBar(z);
                navigationView.setDrawTopInsetForeground(z && navigationView.o);
                int[] iArr = navigationView.l;
                int i = iArr[0];
                // Touching the left edge, or lying entirely off-screen to the left, turns on the
                // left inset.
                boolean z2 = i == 0 || navigationView.getWidth() + i == 0;
                navigationView.setDrawLeftInsetForeground(z2);
                Context context = navigationView.getContext();
                Activity activity;
                // Unwraps ContextWrapper layers until an Activity turns up; a non-wrapper context
                // ends the search with null, and window checks are then skipped.
                while (true) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    } else if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                if (activity != null) {
                    Rect rect = WindowBoundsHelper.getBounds(activity);
                    boolean z3 = true;
                    // The bottom inset is drawn only when the view ends at the window bottom and
                    // the navigation bar is not fully transparent.
                    boolean z4 = rect.height() - navigationView.getHeight() == navigationView.l[1];
                    boolean z5 = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(z4 && z5 && navigationView.p);
                    if (rect.width() != navigationView.l[0] && rect.width() - navigationView.getWidth() != navigationView.l[0]) {
                        z3 = false;
                    }
                    navigationView.setDrawRightInsetForeground(z3);
                    return;
                }
                return;
        }
    }
}
