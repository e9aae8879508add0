/*
 * Builds MaterialTapTargetPrompt builders in three shapes: one aimed at a view, one aimed at a
 * view with rectangular focal and background, and one aimed at a fixed screen point with a
 * fullscreen background. All three pass through applyStyle, which sets the shared fonts, text
 * sizes, colours and back-button dismissal. Callers get the builder back and decide when to show
 * it.
 */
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

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public abstract class TooltipFactory {
    public static MaterialTapTargetPrompt.Builder createTooltip(Activity activity, View view, String primaryText, String secondaryText) {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);
        builder.setTarget(view);
        // Styling runs after the target is set. It sets text and colours but does not change the
        // target.
        applyStyle(activity, builder, primaryText, secondaryText);
        return builder;
    }

    public static void applyStyle(Activity activity, MaterialTapTargetPrompt.Builder tooltipBuilder, String primaryText, String secondaryText) {
        Typeface loadTypeface = FontLoader.getTypeface(activity, 13);
        Typeface loadTypeface2 = FontLoader.getTypeface(activity, 14);
        tooltipBuilder.setPrimaryText(primaryText);
        tooltipBuilder.setPrimaryTextTypeface(loadTypeface, 0);
        // Sizes are dp scaled by system density plus 0.5. At density 2.0 that gives 40.5 for
        // primary text and 28.5 for secondary text.
        tooltipBuilder.setPrimaryTextSize(20.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        tooltipBuilder.setSecondaryTextSize(14.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        tooltipBuilder.setPrimaryTextColour(activity.getResources().getColor(com.calrirel.picodic.R.color.white_87p));
        // The background colour comes from the theme's colorSecondaryVariant attribute, with -1
        // passed to resolveColor as its default.
        tooltipBuilder.setBackgroundColour(ThemeColors.resolveColor(activity, com.google.android.material.R.attr.colorSecondaryVariant, -1));
        tooltipBuilder.setBackButtonDismissEnabled(true);
        // Secondary text and its typeface are set only for non-empty text, so null or "" leaves
        // the prompt with a single line.
        boolean isEmpty = TextUtils.isEmpty(secondaryText);
        if (!isEmpty) {
            tooltipBuilder.setSecondaryText(secondaryText);
            tooltipBuilder.setSecondaryTextTypeface(loadTypeface2, 0);
        }
    }

    public static MaterialTapTargetPrompt.Builder createArrowTooltip(Activity activity, View view, String primaryText, String secondaryText) {
        MaterialTapTargetPrompt.Builder createTooltip = createTooltip(activity, view, primaryText, secondaryText);
        RectanglePromptFocal rectanglePromptFocal = new RectanglePromptFocal();
        // The focal rectangle gets 2 dp corners and 8 dp padding around the target. At density 3.0
        // that is 6 px corners and 24 px padding.
        float density = Resources.getSystem().getDisplayMetrics().density;
        rectanglePromptFocal.setCornerRadius(density * 2.0f, density * 2.0f);
        rectanglePromptFocal.setTargetPadding(8.0f * density);
        createTooltip.setPromptFocal(rectanglePromptFocal);
        RectanglePromptBackground tooltipCircleStyle = new RectanglePromptBackground();
        // The background rectangle uses the same 2 dp corner radius as the focal.
        float cornerRadius = Resources.getSystem().getDisplayMetrics().density * 2.0f;
        tooltipCircleStyle.setCornerRadius(cornerRadius, cornerRadius);
        createTooltip.setPromptBackground(tooltipCircleStyle);
        return createTooltip;
    }

    public static MaterialTapTargetPrompt.Builder createCenteredTooltip(FragmentActivity fragmentActivity, String primaryText, String secondaryText) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(fragmentActivity);
        // The target point sits at the horizontal centre, one third of the way down. A 1080x1920
        // display gives (540, 640).
        float pointX = displayMetrics.widthPixels / 2.0f;
        float pointY = displayMetrics.heightPixels / 3.0f;
        builder.setTarget(pointX, pointY);
        FullscreenPromptBackground tooltipPointStyle = new FullscreenPromptBackground();
        builder.setPromptBackground(tooltipPointStyle);
        // Zero focal padding and a disabled idle animation keep the focus on a fixed point with no
        // view under it.
        builder.setFocalPadding(0.0f);
        builder.setSecondaryTextGravity(1);
        builder.setPrimaryTextGravity(1);
        builder.setIdleAnimationEnabled(false);
        // Styling is applied last, after positioning and background, to this builder.
        applyStyle(fragmentActivity, builder, primaryText, secondaryText);
        return builder;
    }
}
