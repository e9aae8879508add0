/*
 * Animator callbacks reused for two search-view transitions, with the constructor choosing which.
 * For a plain view, showing makes it visible at the start and hiding makes it invisible at the
 * end, so the view stays on screen for the whole animation. For the search helper, i.a gets one
 * value at the start and the opposite value at the end.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

// kind 0 shows or hides a view; kind 1 fades the search view's content and resets its clip.
public final class SearchViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final boolean show;
    public final Object target;

    public SearchViewAnimatorListener(com.google.android.material.search.i helper, boolean z) {
        this.kind = 1;
        this.target = helper;
        this.show = z;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                if (this.show) {
                    ((View) this.target).setVisibility(0);
                    return;
                }
                return;
            default:
                // Passes 0 when showing and 1 when hiding; onAnimationEnd passes the opposite, so
                // together the two calls bracket the animation.
                com.google.android.material.search.i.a((com.google.android.material.search.i) this.target, this.show ? 0.0f : 1.0f);
                return;
        }
    }

    public SearchViewAnimatorListener(View view, boolean z) {
        this.kind = 0;
        this.show = z;
        this.target = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                if (this.show) {
                    return;
                }
                ((View) this.target).setVisibility(4);
                return;
            default:
                com.google.android.material.search.i iVar = (com.google.android.material.search.i) this.target;
                // Passes 1 when showing and 0 when hiding, the reverse of the value sent in
                // onAnimationStart.
                com.google.android.material.search.i.a(iVar, this.show ? 1.0f : 0.0f);
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = iVar.c;
                clippableRoundedCornerLayout.a = null;
                clippableRoundedCornerLayout.b = 0.0f;
                clippableRoundedCornerLayout.invalidate();
                return;
        }
    }
}
