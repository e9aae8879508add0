/*
 * Helper for a search bar view. It reads Material edge-gap and translation limits from resources,
 * builds an animator that returns the view to unscaled, untranslated values, and works out a
 * corner radius from the screen's rounded corners. The radius is computed on first request and
 * cached; progress, startRect and endRect are not used by the methods shown.
 */
package ir.tapsell.plus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.search.SearchBar;

public final class SearchBarBackAnimator extends BackAnimationHelper {
    public float progress;
    public final float minEdgeGap;
    public final float maxTranslationY;
    public Integer cornerRadius;
    public Rect startRect;
    public Rect endRect;

    public SearchBarBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // Both limits are read once, in pixels, from Material dimension resources.
        this.minEdgeGap = resources.getDimension(com.google.android.material.R.dimen.m3_back_progress_main_container_min_edge_gap);
        this.maxTranslationY = resources.getDimension(com.google.android.material.R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    public final AnimatorSet createAnimatorSet(SearchBar searchBar) {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        // The four properties animate together to their identity values, starting from whatever
        // values they hold when the animator starts.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.TRANSLATION_X, 0.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.TRANSLATION_Y, 0.0f));
        animatorSet.addListener(new MultiAnimatorListener(15, searchBar));
        return animatorSet;
    }

    public final int getCornerRadius() {
        // The result is cached after the first call, including a result of 0, so later changes to
        // location or insets are not picked up.
        if (this.cornerRadius == null) {
            int[] location = new int[2];
            View view = this.view;
            view.getLocationOnScreen(location);
            int i = 0;
            // Display corners are used only for a view at the very top of the screen on API 31 or
            // newer; in every other case the radius is 0.
            if (location[1] == 0 && Build.VERSION.SDK_INT >= 31) {
                WindowInsets rootWindowInsets = view.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    // Positions 0 to 3 are TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT and BOTTOM_LEFT, and
                    // the result is the largest of the four radii, with a missing corner counting
                    // as 0; for example 0, 40, 0, 36 gives 40.
                    RoundedCorner roundedCorner = rootWindowInsets.getRoundedCorner(0);
                    int radius = roundedCorner != null ? roundedCorner.getRadius() : 0;
                    RoundedCorner roundedCorner2 = rootWindowInsets.getRoundedCorner(1);
                    int iMax = Math.max(radius, roundedCorner2 != null ? roundedCorner2.getRadius() : 0);
                    RoundedCorner roundedCorner3 = rootWindowInsets.getRoundedCorner(3);
                    int radius2 = roundedCorner3 != null ? roundedCorner3.getRadius() : 0;
                    RoundedCorner roundedCorner4 = rootWindowInsets.getRoundedCorner(2);
                    if (roundedCorner4 != null) {
                        i = roundedCorner4.getRadius();
                    }
                    i = Math.max(iMax, Math.max(radius2, i));
                }
            }
            this.cornerRadius = Integer.valueOf(i);
        }
        return this.cornerRadius.intValue();
    }
}
