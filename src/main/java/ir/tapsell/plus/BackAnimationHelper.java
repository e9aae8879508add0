/*
 * Holds a view together with motion timing read from that view's theme: one easing interpolator
 * and three durations. Each value comes from a Material theme attribute, with a fixed value passed
 * as the fallback. Subclasses share these values and a mutable back-event field.
 */
package ir.tapsell.plus;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

public abstract class BackAnimationHelper {
    public final View view;
    public final int durationMedium2;
    public final int durationShort3;
    public final int durationShort2;
    /**
     * Not set by the constructor, so it stays null until something outside assigns it.
     */
    public BackEventCompat backEvent;
    public final TimeInterpolator interpolator;

    public BackAnimationHelper(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback easing is a path curve with control points (0,0) and (0,1).
        this.interpolator = AppUtils.resolveMotionEasing(context, com.google.android.material.R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        // The defaults passed with the three duration attributes are 300, 150 and 100.
        this.durationMedium2 = AppUtils.resolveIntAttr(context, com.google.android.material.R.attr.motionDurationMedium2, 300);
        this.durationShort3 = AppUtils.resolveIntAttr(context, com.google.android.material.R.attr.motionDurationShort3, 150);
        this.durationShort2 = AppUtils.resolveIntAttr(context, com.google.android.material.R.attr.motionDurationShort2, 100);
    }
}
