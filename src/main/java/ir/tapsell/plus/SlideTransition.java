/*
 * Builds enter and exit animators that slide a view by a fixed Material slide distance along one
 * axis, chosen by slideDirection. Each animator runs between the view's current translation and
 * that translation offset by the distance. Entering starts offset and ends at rest; exiting starts
 * at rest and ends offset on the opposite side. Values 8388611 and 8388613 consult the parent's
 * layout direction and mirror in right-to-left layouts. Any other unlisted value throws
 * IllegalArgumentException.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public final class SlideTransition implements VisibilityAnimator {

    /**
     * Must be one of 3, 5, 48, 80, 8388611 or 8388613. It is read on every call, so changing it
     * affects only later animators.
     */
    public int slideDirection;

    /**
     * Animates TRANSLATION_X from f to f2. The listener gets the constant 3 and f3; both callers
     * pass the view's pre-animation translation as f3.
     */
    public static ObjectAnimator createSlideXAnimator(View view, float f, float f2, float f3) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, f, f2));
        ofPropertyValuesHolder.addListener(new SlideAnimatorListener(view, 3, f3));
        return ofPropertyValuesHolder;
    }

    /**
     * Same as the X variant but for TRANSLATION_Y, with the constant 5 given to the listener.
     */
    public static ObjectAnimator createSlideYAnimator(View view, float f, float f2, float f3) {
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, f, f2));
        ofPropertyValuesHolder.addListener(new SlideAnimatorListener(view, 5, f3));
        return ofPropertyValuesHolder;
    }

    @Override
    public final Animator onAppear(ViewGroup viewGroup, View view) {
        ObjectAnimator createSlideXAnimator;
        // Example: with a distance of 30 px and translationX 0, value 3 enters from 30 to 0, and
        // value 5 enters from -30 to 0.
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_transition_shared_axis_slide_distance);
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int i = this.slideDirection;
        if (i != 3) {
            if (i != 5) {
                if (i != 48) {
                    if (i != 80) {
                        if (i != 8388611) {
                            if (i == 8388613) {
                                // Layout direction 1 is right-to-left in ViewCompat. Negating the
                                // distance there makes 8388613 enter from -30 in RTL, like 5, and
                                // from +30 in LTR, like 3.
                                if (ViewCompat.getLayoutDirection(viewGroup) == 1) {
                                    dimensionPixelSize = -dimensionPixelSize;
                                }
                                createSlideXAnimator = createSlideXAnimator(view, translationX + dimensionPixelSize, translationX, translationX);
                            } else {
                                // Unlisted values reach here only after all six accepted values
                                // have been ruled out.
                                throw new IllegalArgumentException(io.sentry.d.g(i, "Invalid slide direction: "));
                            }
                        } else if (ViewCompat.getLayoutDirection(viewGroup) == 1) {
                            // Value 8388611 is the mirror of 8388613: in RTL it enters from
                            // +distance like 3, and in LTR from -distance like 5.
                            createSlideXAnimator = createSlideXAnimator(view, translationX + dimensionPixelSize, translationX, translationX);
                        } else {
                            createSlideXAnimator = createSlideXAnimator(view, translationX - dimensionPixelSize, translationX, translationX);
                        }
                    } else {
                        // Value 80 enters from below its rest position (+distance on Y), and value
                        // 48 enters from -distance.
                        return createSlideYAnimator(view, dimensionPixelSize + translationY, translationY, translationY);
                    }
                } else {
                    return createSlideYAnimator(view, translationY - dimensionPixelSize, translationY, translationY);
                }
            } else {
                createSlideXAnimator = createSlideXAnimator(view, translationX - dimensionPixelSize, translationX, translationX);
            }
        } else {
            createSlideXAnimator = createSlideXAnimator(view, dimensionPixelSize + translationX, translationX, translationX);
        }
        return createSlideXAnimator;
    }

    @Override
    public final Animator onDisappear(ViewGroup viewGroup, View view) {
        ObjectAnimator createSlideXAnimator;
        // Exit mirrors entry: with a 30 px distance and translationX 0, value 3 exits from 0 to
        // -30, and value 5 exits from 0 to 30.
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_transition_shared_axis_slide_distance);
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int i = this.slideDirection;
        if (i != 3) {
            if (i != 5) {
                if (i != 48) {
                    if (i != 80) {
                        if (i != 8388611) {
                            if (i == 8388613) {
                                // The test is inverted relative to onAppear because exit moves
                                // away on the side opposite to entry. In LTR, 8388613 exits to
                                // -distance like 3; in RTL it exits to +distance like 5.
                                if (ViewCompat.getLayoutDirection(viewGroup) != 1) {
                                    dimensionPixelSize = -dimensionPixelSize;
                                }
                                createSlideXAnimator = createSlideXAnimator(view, translationX, translationX + dimensionPixelSize, translationX);
                            } else {
                                throw new IllegalArgumentException(io.sentry.d.g(i, "Invalid slide direction: "));
                            }
                        } else if (ViewCompat.getLayoutDirection(viewGroup) == 1) {
                            // In RTL, 8388611 exits to -distance like 3; in LTR it exits to
                            // +distance like 5.
                            createSlideXAnimator = createSlideXAnimator(view, translationX, translationX - dimensionPixelSize, translationX);
                        } else {
                            createSlideXAnimator = createSlideXAnimator(view, translationX, translationX + dimensionPixelSize, translationX);
                        }
                    } else {
                        // Value 80 exits upward to -distance on Y, and value 48 exits downward to
                        // +distance.
                        return createSlideYAnimator(view, translationY, translationY - dimensionPixelSize, translationY);
                    }
                } else {
                    return createSlideYAnimator(view, translationY, translationY + dimensionPixelSize, translationY);
                }
            } else {
                createSlideXAnimator = createSlideXAnimator(view, translationX, translationX + dimensionPixelSize, translationX);
            }
        } else {
            createSlideXAnimator = createSlideXAnimator(view, translationX, translationX - dimensionPixelSize, translationX);
        }
        return createSlideXAnimator;
    }
}
