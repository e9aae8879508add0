/*
 * Manages the background, foreground, checked-icon layer and content padding of a
 * MaterialCardView. The constructor builds a MaterialShapeDrawable from the card's style, applies
 * any cardCornerRadius, and resolves easing and show/hide durations from theme attributes.
 * setShapeAppearance pushes one shape model into the background, content and ripple drawables so
 * they keep the same outline. updateForeground chooses the checked layer (ripple, content shape
 * and checked icon) when the card or an ancestor whose state it duplicates is clickable, and the
 * plain content shape otherwise. updateBackground wraps both in inset drawables sized by compat
 * padding. setChecked fades the checked icon, and updateLayerInsets positions it by gravity.
 */
package ir.tapsell.plus;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class CardViewHelper {
    /**
     * Gives the part of a rounded corner that lies outside its inscribed content: (1 - cos45) * r,
     * which is about 0.29 * r.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45));

    /**
     * Used as the checked icon when setCheckedIcon receives null. It is a plain ColorDrawable on
     * API 28 and below and null on newer releases.
     */
    public static final ColorDrawable transparentDrawable;
    /**
     * User content padding. updateContentPadding adds the corner padding to each side before
     * passing the result to the card.
     */
    public final Rect contentPadding = new Rect();
    public final MaterialCardView card;
    /**
     * This object is responsible for everything related to the content and shape of our card.
     */
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Shares the shape model with shapeDrawable. It is the foreground when the card is not
     * clickable and the middle layer of checkedLayer otherwise.
     */
    public final MaterialShapeDrawable contentShape;
    /**
     * This object is responsible for the card's foreground.
     */
    public Drawable foreground;
    public Drawable checkedIcon;
    public ShapeAppearanceBuilder2 shapeAppearance;
    public boolean dirty;
    /**
     * Built lazily by getCheckedLayer. Layer index 2, tagged with the checked layer id, holds the
     * checked icon.
     */
    public LayerDrawable checkedLayer;
    public ColorStateList rippleColor;
    /**
     * rippleShape and rippleDrawable stay null until getCheckedLayer first runs.
     */
    public MaterialShapeDrawable rippleShape;
    public RippleDrawable rippleDrawable;
    /**
     * When true, updateBackground leaves the card's background alone and only refreshes the
     * foreground.
     */
    public boolean isBackgroundOverwritten = false;
    public ColorStateList strokeColor;
    /**
     * The current check/uncheck animation. setChecked cancels it before starting a new one.
     */
    public ValueAnimator checkAnimator;

    public ColorStateList checkedIconTint;

    /**
     * Icon visibility from 0 (hidden) to 1 (shown). New animations start from this value.
     */
    public float checkedProgress = 0;
    /**
     * showDuration and hideDuration are in milliseconds; 300 is the default passed when the theme
     * attribute is not resolved.
     */
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator easingInterpolator;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int gravity;

    static {
        // On API 29 and above no drawable is created here, so setCheckedIcon(null) leaves
        // checkedIcon null.
        transparentDrawable =
                Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }

    public CardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.card = card;

        this.shapeDrawable = new MaterialShapeDrawable(card.getContext(), attrs, defStyleAttr, defStyleRes);
        this.shapeDrawable.initializeElevationOverlay(card.getContext());
        this.shapeDrawable.setShadowColor(Color.DKGRAY);
        // If the style sets cardCornerRadius, it overrides the corner size of the model read from
        // the drawable.
        ShapeAppearanceBuilder builder = this.shapeDrawable.getShapeAppearanceModel().toBuilder();
        // These attributes are read against the CardView styleable with R.style.CardView as the
        // default style, not defStyleRes.
        TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        if (attributes.hasValue(R.styleable.CardView_cardCornerRadius)) {
            float cornerRadius = attributes.getDimension(R.styleable.CardView_cardCornerRadius, 0f);
            builder.setCornerRadius(cornerRadius);
        }
        // Created before setShapeAppearance so that call also gives it the built model.
        this.contentShape = new MaterialShapeDrawable();
        this.setShapeAppearance(builder.build());

        // EasingConstants.LINEAR_INTERPOLATOR is passed as the default easing.
        this.easingInterpolator = AppUtils.resolveMotionEasing(
                card.getContext(),
                R.attr.motionEasingLinearInterpolator,
                EasingConstants.LINEAR_INTERPOLATOR);

        this.showDuration =
                AppUtils.resolveIntAttr(
                        card.getContext(),
                        R.attr.motionDurationShort2,
                        300);
        this.hideDuration =
                AppUtils.resolveIntAttr(
                        card.getContext(),
                        R.attr.motionDurationShort1,
                        300);

        // Recycled only after the corner radius has been read; reading the array after this point
        // is not allowed.
        attributes.recycle();
    }

    /**
     * How far a corner reaches into the content. A ListItemA corner gives (1 - cos45) * size, so
     * size 10 gives about 2.93. A CutCornerTreatment gives half the size, so 5. Any other corner
     * type gives 0.
     */
    public static float cornerInset(AppUtil corner, float size) {
        if (corner instanceof ListItemA) {
            return (float) ((1.0d - cos45) * size);
        } else {
            return corner instanceof CutCornerTreatment ? size / 2 : 0;
        }
    }

    /**
     * Largest cornerInset of the four corners, each using its treatment from shapeAppearance and
     * its resolved size from shapeDrawable. Needs shapeAppearance to be set, which the constructor
     * does.
     */
    public final float getMaxCornerInset() {
        AppUtil topLeftCorner = this.shapeAppearance.topLeftCorner;
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        float max1 = Math.max(cornerInset(topLeftCorner, shapeDrawable.getTopLeftCornerResolvedSize()), cornerInset(this.shapeAppearance.topRightCorner, shapeDrawable.getTopRightCornerResolvedSize()));
        float max2 = Math.max(cornerInset(this.shapeAppearance.bottomRightCorner, shapeDrawable.getBottomRightCornerResolvedSize()), cornerInset(this.shapeAppearance.bottomLeftCorner, shapeDrawable.getBottomLeftCornerResolvedSize()));
        return Math.max(max1, max2);
    }

    /**
     * Lazily builds the ripple, masked by rippleShape (a shape using the current appearance), and
     * then a three-layer drawable: ripple, content shape and checked icon. The icon layer gets an
     * id so setCheckedIcon can swap it later. Both objects are cached after the first call.
     */
    public final LayerDrawable getCheckedLayer() {
        if (this.rippleDrawable == null) {
            this.rippleShape = new MaterialShapeDrawable(this.shapeAppearance);
            ColorStateList rippleColor = this.rippleColor;
            MaterialShapeDrawable rippleShape = this.rippleShape;
            this.rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }

        if (this.checkedLayer == null) {
            Drawable[] drawables = {this.rippleDrawable, this.contentShape, this.checkedIcon};
            this.checkedLayer = new LayerDrawable(drawables);
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    /**
     * With compat padding, insets each side by the max elevation (times 1.5 vertically) plus the
     * corner inset when shouldApplyCornerPadding holds. For example, elevation 4 and corner inset
     * 2.93 give vertical ceil(8.93) = 9 and horizontal ceil(6.93) = 7. Without compat padding all
     * insets are 0.
     */
    public final ZeroPaddingInset wrapWithPadding(Drawable drawable) {
        int horizontalInset;
        int verticalInset;
        CardView card = this.card;
        if (card.getUseCompatPadding()) {
            verticalInset = (int) Math.ceil(card.getMaxCardElevation() * 1.5f + (this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0f));
            horizontalInset = (int) Math.ceil(card.getMaxCardElevation() + (this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0f));
        } else {
            horizontalInset = 0;
            verticalInset = 0;
        }

        return new ZeroPaddingInset(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    /**
     * Positions the checked icon (layer 2) inside bounds of the given size. It does nothing until
     * getCheckedLayer has built the layer. The padding used here covers both sides, so it is twice
     * the wrapWithPadding amount.
     */
    public final void updateLayerInsets(final int bounds_width, final int bounds_height) {
        LayerDrawable checkedLayer = this.checkedLayer;
        if (checkedLayer == null) return;

        int horizontalInset = 0;
        int verticalInset = 0;
        MaterialCardView card = this.card;
        if (card.getUseCompatPadding()) {
            float maxCornerInset = this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0f;
            // Example: elevation 4 and corner inset 2.93 give vertical ceil(2 * (2.93 + 6)) = 18
            // and horizontal ceil(2 * 6.93) = 14.
            verticalInset = (int) Math.ceil(2f * (maxCornerInset + 1.5f * card.getMaxCardElevation()));

            maxCornerInset = this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0f;
            horizontalInset = (int) Math.ceil(2f * (maxCornerInset + card.getMaxCardElevation()));
        }

        int left;
        // With END gravity the left inset takes all the remaining width. For example, width 200,
        // insetLeft 16, insetRight 16 and horizontal padding 14 give left = 154, while the right
        // inset becomes insetLeft.
        if ((gravity & Gravity.END) == Gravity.END) {
            left = bounds_width - insetLeft - insetRight - horizontalInset;
        } else {
            left = insetLeft;
        }

        int bottom;
        // BOTTOM gravity swaps the vertical insets the same way: bottom gets insetLeft and top
        // takes the remaining height.
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            bottom = insetLeft;
        } else {
            bottom = bounds_height - insetLeft - insetRight - verticalInset;
        }

        int right;
        if ((gravity & Gravity.END) == Gravity.END) {
            right = insetLeft;
        } else {
            right = bounds_width - insetLeft - insetRight - horizontalInset;
        }

        int top;
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            top = bounds_height - insetLeft - insetRight - verticalInset;
        } else {
            top = insetLeft;
        }

        int start;
        int end;
        // in RTL the horizontal insets are mirrored
        if (ViewCompat.getLayoutDirection(card) == View.LAYOUT_DIRECTION_RTL) {
            start = right;
            end = left;
        } else {
            start = left;
            end = right;
        }
        checkedLayer.setLayerInset(2, start, top, end, bottom);
    }

    /**
     * Shows or hides the checked icon, animated when requested.
     */
    public final void setChecked(boolean checked, boolean isUserAction) {
        Drawable icon = this.checkedIcon;
        // Without an icon there is nothing to show, hide or animate.
        if (icon == null) {
            return;
        }

        if (isUserAction) {
            float target = checked ? 1.0f : 0.0f;
            // remaining is the fraction of the path still to travel, and it scales the duration.
            // For example, checking from progress 0.25 with showDuration 300 runs for 225 ms.
            float remaining;

            if (checked) {
                remaining = 1f - this.checkedProgress;
            } else {
                remaining = this.checkedProgress;
            }

            // Cancelled first so that two animators never drive the icon at the same time.
            if (this.checkAnimator != null) {
                this.checkAnimator.cancel();
                this.checkAnimator = null;
            }

            this.checkAnimator = ValueAnimator.ofFloat(this.checkedProgress, target);
            this.checkAnimator.addUpdateListener(new AnimationUpdater(2, this));
            this.checkAnimator.setInterpolator(this.easingInterpolator);

            int duration;

            if (checked) {
                duration = this.showDuration;
            } else {
                duration = this.hideDuration;
            }

            this.checkAnimator.setDuration((long) ((float) duration * remaining));
            this.checkAnimator.start();
        } else {
            // Changes not made by the user jump straight to fully shown or hidden. They record the
            // matching progress so a later animation starts from that point.
            int alpha = checked ? 255 : 0;
            icon.setAlpha(alpha);
            this.checkedProgress = checked ? 1.0f : 0.0f;
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            // The icon is wrapped and mutated so that tinting it does not change the shared
            // drawable state. It then takes checkedIconTint and the card's checked state, without
            // animation.
            this.checkedIcon = DrawableCompat.wrap(drawable).mutate();

            DrawableCompat.setTintList(this.checkedIcon, this.checkedIconTint);
            this.setChecked(this.card.isChecked(), false);

        } else {
            // A null icon falls back to transparentDrawable, which is null on API 29 and above.
            this.checkedIcon = transparentDrawable;
        }

        // Only an existing checked layer is updated here; getCheckedLayer picks up the new icon
        // when it builds the layer later.
        LayerDrawable checkedLayer = this.checkedLayer;
        if (checkedLayer != null) {
            checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }

    }

    public final void setShapeAppearance(ShapeAppearanceBuilder2 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        shapeDrawable.setShapeAppearanceModel(shapeAppearance);
        boolean roundRect = shapeDrawable.isRoundRect();
        // Shadow bitmap drawing is enabled only when the shape is not a round rect.
        shapeDrawable.setShadowBitmapDrawingEnable(!roundRect);

        MaterialShapeDrawable strokeShape = this.contentShape;
        if (strokeShape != null) {
            strokeShape.setShapeAppearanceModel(shapeAppearance);
        }

        // rippleShape is null until getCheckedLayer creates it.
        MaterialShapeDrawable rippleShape = this.rippleShape;
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * True only when the card prevents corner overlap, its shape is a round rect, and compat
     * padding is on.
     */
    public final boolean shouldApplyCornerPadding() {
        MaterialCardView card = this.card;
        if (card.getPreventCornerOverlap()) {
            MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
            if (shapeDrawable.isRoundRect()) {
                return card.getUseCompatPadding();
            }
        }
        return false;
    }

    /**
     * If the card itself is not clickable, this climbs upward while each view duplicates its
     * parent's state and the parent is a View. It then checks the topmost view it reached, so a
     * card that mirrors a clickable parent still counts as clickable.
     */
    public final boolean isClickableInHierarchy() {
        View view = this.card;
        if (view.isClickable()) {
            return true;
        }

        while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }

        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable previous = this.foreground;

        Drawable drawable;
        if (this.isClickableInHierarchy()) {
            drawable = this.getCheckedLayer();
        } else {
            drawable = this.contentShape;
        }

        this.foreground = drawable;

        // Nothing more is done when the chosen drawable is the same object as before.
        if (previous == this.foreground) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            Drawable current = this.card.getForeground();
            // On API 23 and above, an existing InsetDrawable foreground is reused by swapping its
            // inner drawable, which keeps its current insets. Otherwise a new padded wrapper is
            // set.
            if (current instanceof InsetDrawable) {
                ((InsetDrawable) current).setDrawable(drawable);
                return;
            }
        }

        this.card.setForeground(this.wrapWithPadding(drawable));
    }

    public final void updateContentPadding() {
        MaterialCardView card = this.card;
        // Corner padding applies when overlap is prevented on a shape that is not a round rect, or
        // when shouldApplyCornerPadding holds.
        boolean overlapsCorners = card.getPreventCornerOverlap() && !this.shapeDrawable.isRoundRect();
        float cornerPadding = overlapsCorners || this.shouldApplyCornerPadding() ? this.getMaxCornerInset() : 0f;
        float radiusPadding = card.getPreventCornerOverlap() && card.getUseCompatPadding()
                ? (float) ((1.0 - cos45) * card.getCardViewRadius())
                : 0f;

        // Example: cut corners of size 10 give 5. With compat padding and a radius of 10, the
        // subtraction is about 2.93, so sep = (int) 2.07 = 2.
        int sep = (int) (cornerPadding - radiusPadding);
        Rect rect = this.contentPadding;
        card.setAncestorContentPadding(sep + rect.left, sep + rect.top, sep + rect.right, sep + rect.bottom);
    }

    public final void updateBackground() {
        boolean backgroundOverwritten = this.isBackgroundOverwritten;
        MaterialCardView card = this.card;
        // The background is replaced with the padded shapeDrawable unless it was overwritten. The
        // foreground is re-wrapped every time, so its insets follow the current elevation and
        // padding settings.
        if (!backgroundOverwritten) {
            Drawable background = this.wrapWithPadding(this.shapeDrawable);
            card.setBackgroundInternal(background);
        }

        Drawable foreground = this.wrapWithPadding(this.foreground);
        card.setForeground(foreground);
    }

}
