package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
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
        // Only types 5, 13 and 18 react to cancel; every other type falls through to the adapter's
        // no-op.
        int kind = this.type;
        if(kind != 5) {
            if(kind == 13) {
                ((MatchCardView)this.target).setNormal();
                return;
            }
            if(kind == 18) {
                ((AnimatorListenerRegistry)this.target).listeners.get(animator).getClass();
                // Type 18 always ends in a ClassCastException after the lookup, so any animator
                // carrying this type fails on start, end or cancel.
                throw new ClassCastException();
            }

            super.onAnimationCancel(animator);
            return;
        }

        ((AnimationCallback)this.target).onCancel();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.type) {
            case 0: {
                ((View)this.target).setVisibility(4);
                return;
            }
            case 3: {
                LoopingAnimation looping = (LoopingAnimation)this.target;
                // State is reset before restarting so each loop begins from the same starting
                // values.
                looping.resetState();
                looping.animator.start();
                return;
            }
            case 4: {
                ((ExpandableTransformationBehavior)this.target).currentAnimation = null;
                return;
            }
            case 5: {
                ((AnimationCallback)this.target).onEnd();
                return;
            }
            case 6: {
                ((CenterButtonsController)this.target).fragment.lytCenterButtons.setVisibility(8);
                return;
            }
            case 7: {
                ((CenterButtonsToggle)this.target).fragment.lytCenterButtons.setVisibility(8);
                return;
            }
            case 8: {
                ((SearchCenterButtonClickListener)this.target).fragment.lytCenterButtons.setVisibility(8);
                return;
            }
            case 9: {
                ((HideBottomViewOnScrollBehavior)this.target).currentAnimator = null;
                return;
            }
            case 10: {
                ((HideViewOnScrollBehavior)this.target).currentAnimator = null;
                return;
            }
            case 13: {
                ((MatchCardView)this.target).setNormal();
                return;
            }
            case 14: {
                TranslationController controller = (TranslationController)this.target;
                controller.view.setTranslationY(0f);
                // The listener is told about the zero offset after the view is moved, so both stay
                // in step.
                controller.onTranslationChanged(0f);
                return;
            }
            case 15: {
                View searchBar = (SearchBar)this.target;
                if(searchBar != null) {
                    searchBar.setVisibility(0);
                }
                return;
            }
            case 16: {
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                // State 5 is set before the relayout request; the relayout only runs while the
                // weakly held view still exists.
                behavior.setStateInternal(5);
                if(behavior.viewRef != null && behavior.viewRef.get() != null) {
                    ((View)behavior.viewRef.get()).requestLayout();
                }

                return;
            }
            case 17: {
                AnimatorHolder holder = (AnimatorHolder)this.target;
                // Cleared only when the finishing animator is the one still stored, so a newer
                // animator started meanwhile is kept.
                if(holder.runningAnimator == animator) {
                    holder.runningAnimator = null;
                }

                return;
            }
            case 18: {
                ((AnimatorListenerRegistry)this.target).listeners.get(animator).getClass();
                throw new ClassCastException();
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch(this.type) {
            case 1: {
                ArcRotationAnimator arcAnimator = (ArcRotationAnimator)this.target;
                boolean wasFlipped = arcAnimator.flipped;
                arcAnimator.flipped = !wasFlipped;
                if(!wasFlipped) {
                    // The offset advances only on every second repeat, when the flag goes from
                    // false to true; with a step of 10 it moves by 20 degrees and wraps at 360.
                    arcAnimator.rotationOffset = (ArcRotationAnimator.ROTATION_STEP * 2f + arcAnimator.rotationOffset) % 360f;
                }

                arcAnimator.animationEnded = false;
                return;
            }
            case 2: {
                super.onAnimationRepeat(animator);
                CircularIndicatorAnimator circular = (CircularIndicatorAnimator)this.target;
                // Advances four colors per repeat; with 5 colors, index 0 goes to 4, then 3. A
                // zero-length color array throws here.
                circular.colorIndex = (circular.colorIndex + 4) % circular.spec.indicatorColors.length;
                return;
            }
            case 11: {
                super.onAnimationRepeat(animator);
                LinearIndicatorAnimator linear = (LinearIndicatorAnimator)this.target;
                // Steps one color per repeat and marks colors for recomputation; a zero-length
                // color array throws.
                linear.colorIndex = (linear.colorIndex + 1) % linear.spec.indicatorColors.length;
                linear.colorsDirty = true;
                return;
            }
            case 12: {
                super.onAnimationRepeat(animator);
                ContiguousIndicatorAnimator contiguous = (ContiguousIndicatorAnimator)this.target;
                contiguous.colorIndex = (contiguous.colorIndex + 1) % contiguous.spec.indicatorColors.length;
                contiguous.colorsDirty = true;
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int kind = this.type;
        if(kind != 5) {
            if(kind == 18) {
                ((AnimatorListenerRegistry)this.target).listeners.get(animator).getClass();
                throw new ClassCastException();
            }

            super.onAnimationStart(animator);
            return;
        }

        ((AnimationCallback)this.target).onAnimationStart(animator);
    }
}
