package ir.tapsell.plus;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class TooltipFactory {
    /**
     * Anchors the tooltip to a view. With a null view it is left unanchored and has no target
     * point.
     */
    public static TooltipBuilder createTooltip(Activity activity, View view, String primaryText, String secondaryText) {
        TooltipBuilder builder = new TooltipBuilder(activity);
        builder.targetView = view;
        builder.targetPoint = null;
        builder.anchoredToTarget = view != null;
        applyStyle(activity, builder, primaryText, secondaryText);
        return builder;
    }

    public static void applyStyle(Activity activity, TooltipBuilder tooltipBuilder, String primaryText, String secondaryText) {
        Typeface loadTypeface = FontLoader.getTypeface(activity, 13);
        Typeface loadTypeface2 = FontLoader.getTypeface(activity, 14);
        tooltipBuilder.primaryText = primaryText;
        tooltipBuilder.primaryTypeface = loadTypeface;
        tooltipBuilder.primaryTypefaceStyle = 0;
        // Converts dp to pixels, with 0.5 added for rounding. For example, 20 dp at density 2
        // gives 40.5.
        tooltipBuilder.primaryTextSize = 20.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f;
        tooltipBuilder.secondaryTextSize = 14.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f;
        tooltipBuilder.primaryTextColor = activity.getResources().getColor(com.calrirel.picodic.R.color.white_87p);
        // Uses -1, opaque white, when the theme does not define colorSecondaryVariant.
        tooltipBuilder.backgroundColor = ThemeColors.resolveColor(activity, com.google.android.material.R.attr.colorSecondaryVariant, -1);
        tooltipBuilder.dismissible = true;
        tooltipBuilder.themeName = ThemeUtils.resolveThemeName(activity);
        // An empty secondary text leaves the builder's secondary fields unset, so no second line
        // is styled.
        boolean isEmpty = TextUtils.isEmpty(secondaryText);
        if (!isEmpty) {
            tooltipBuilder.secondaryText = secondaryText;
            tooltipBuilder.secondaryTypeface = loadTypeface2;
            tooltipBuilder.secondaryTypefaceStyle = 0;
        }
    }

    /**
     * Same as createTooltip but with a rectangular focal highlight of 2 dp corners and 8 dp
     * padding, on a background that also has 2 dp corners.
     */
    public static TooltipBuilder createArrowTooltip(Activity activity, View view, String primaryText, String secondaryText) {
        TooltipBuilder createTooltip = createTooltip(activity, view, primaryText, secondaryText);
        RectanglePromptFocal rectanglePromptFocal = new RectanglePromptFocal();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        rectanglePromptFocal.paint = paint;
        rectanglePromptFocal.bounds = new RectF();
        rectanglePromptFocal.baseBounds = new RectF();
        rectanglePromptFocal.centre = new PointF();
        rectanglePromptFocal.rippleBounds = new RectF();
        float density = Resources.getSystem().getDisplayMetrics().density;
        rectanglePromptFocal.cornerRadiusX = density * 2.0f;
        rectanglePromptFocal.cornerRadiusY = density * 2.0f;
        rectanglePromptFocal.padding = 8.0f * density;
        createTooltip.promptFocal = rectanglePromptFocal;
        TooltipCircleStyle tooltipCircleStyle = new TooltipCircleStyle();
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        tooltipCircleStyle.paint = paint2;
        tooltipCircleStyle.bounds = new RectF();
        tooltipCircleStyle.focalBounds = new RectF();
        tooltipCircleStyle.centre = new PointF();
        tooltipCircleStyle.path = new Path();
        float cornerRadius = Resources.getSystem().getDisplayMetrics().density * 2.0f;
        tooltipCircleStyle.cornerRadiusX = cornerRadius;
        tooltipCircleStyle.cornerRadiusY = cornerRadius;
        createTooltip.promptBackground = tooltipCircleStyle;
        return createTooltip;
    }

    public static TooltipBuilder createCenteredTooltip(FragmentActivity fragmentActivity, String primaryText, String secondaryText) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        TooltipBuilder builder = new TooltipBuilder(fragmentActivity);
        // Targets the horizontal centre one third down the screen, for example (540, 640) on a
        // 1080x1920 display.
        float pointX = displayMetrics.widthPixels / 2.0f;
        float pointY = displayMetrics.heightPixels / 3.0f;
        builder.targetView = null;
        builder.targetPoint = new PointF(pointX, pointY);
        builder.anchoredToTarget = true;
        TooltipPointStyle tooltipPointStyle = new TooltipPointStyle();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        tooltipPointStyle.paint = paint;
        tooltipPointStyle.bounds = new RectF();
        tooltipPointStyle.focalBounds = new RectF();
        tooltipPointStyle.point = new PointF();
        tooltipPointStyle.path = new Path();
        builder.promptBackground = tooltipPointStyle;
        // No focal padding, centred text gravity and no idle animation, since there is no view to
        // highlight.
        builder.focalPadding = 0.0f;
        builder.secondaryTextGravity = 1;
        builder.primaryTextGravity = 1;
        builder.idleAnimationEnabled = false;
        // Styling is applied last so its fields are set after the point-style setup above.
        applyStyle(fragmentActivity, builder, primaryText, secondaryText);
        return builder;
    }
}
