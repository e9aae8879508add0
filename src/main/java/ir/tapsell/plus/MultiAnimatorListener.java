/*
 * One listener class serves several animations, and the type fixed at construction selects which
 * cast of target is used and what happens at the end or on cancel. Only types 0, 8, 10, 13 and 15
 * act on end, and only type 13 acts on cancel. Every other type, and every repeat or start event,
 * is passed to the adapter's empty handlers.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.search.SearchBar;
import com.calrirel.picodic.flashcard.MatchCardView;
import com.calrirel.picodic.view.behavior.HideViewOnScrollBehavior;

// Shared animator listener; "type" selects which kind of target object is driven.
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public MultiAnimatorListener(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only type 13 reacts to cancel; every other type falls through to the adapter's no-op.
        if(this.type == 13) {
            ((MatchCardView)this.target).setNormal();
            return;
        }

        super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.type) {
            // Sets INVISIBLE (4), which hides the view but keeps its layout space.
            case 0: {
                ((View)this.target).setVisibility(4);
                return;
            }
            // Sets the fragment's center-button layout to GONE (8), which also removes its layout
            // space.
            case 8: {
                ((SearchCenterButtonClickListener)this.target).fragment.lytCenterButtons.setVisibility(8);
                return;
            }
            // Clears the behavior's reference to the animator that just ended.
            case 10: {
                ((HideViewOnScrollBehavior)this.target).currentAnimator = null;
                return;
            }
            case 13: {
                ((MatchCardView)this.target).setNormal();
                return;
            }
            // Makes the search bar VISIBLE (0) and skips the call when the target is null.
            case 15: {
                View searchBar = (SearchBar)this.target;
                if(searchBar != null) {
                    searchBar.setVisibility(0);
                }
                return;
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Has only a default branch, so every type delegates repeat events to the adapter.
        switch(this.type) {
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Delegates for all types, so no type reacts when an animation starts.
        super.onAnimationStart(animator);
    }
}
