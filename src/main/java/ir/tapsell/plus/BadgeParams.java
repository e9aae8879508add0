/*
 * Builds the resolved settings for a badge by merging a caller-supplied BadgeState$State with
 * styled theme attributes and library resource defaults. The constructor may parse a badge XML
 * resource to get an attribute set and style, then obtains the Badge attributes once. It reads the
 * fixed size and offset fields and fills the owned state object field by field: a caller value
 * wins when set, otherwise the attribute, otherwise a default. The attributes are recycled before
 * the locale is chosen, and hasText later reports whether text ended up set.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.R.dimen;
import com.google.android.material.R.plurals;
import com.google.android.material.R.string;
import com.google.android.material.R.style;
import com.google.android.material.R.styleable;
import com.google.android.material.badge.BadgeState$State;

import java.util.Locale;

public final class BadgeParams {

    /**
     * Pixel size from the badgeRadius attribute, or -1 when the attribute is absent; it is read as
     * an int size and widened to float.
     */
    public final float badgeRadius;
    /**
     * Read straight from a dimension resource, so no Badge attribute or style can change it.
     */
    public final int horizontalEdgeOffset;
    public final int textHorizontalEdgeOffset;
    public final float badgeWithTextRadius;
    public final float badgeWidth;
    public final float badgeWithTextWidth;
    public final float badgeHeight;

    public final float badgeWithTextHeight;
    /**
     * Integer from the offsetAlignmentMode attribute, or 1 when absent.
     */
    public final int offsetAlignmentMode;
    /**
     * The caller's state as passed, or a fresh empty one when null was given; the constructor only
     * reads its fields and never writes them.
     */
    public final BadgeState$State inputState;

    /**
     * Created per instance; every merged value computed by the constructor is written here.
     */
    public final BadgeState$State state = new BadgeState$State();

    public BadgeParams(Context context, int defStyleAttr, int defStyleRes, BadgeState$State state) {
        AttributeSet attributeSet;
        int styleRes;
        // Replacing a null input means every later read of a state field can skip a null check on
        // the object itself.
        if (state == null) {
            state = new BadgeState$State();
        }
        this.inputState = state;
        // When a is non-zero it is handed to parseDrawableXml with the "badge" tag, and the
        // returned set's style attribute becomes the style resource; when a is 0 no attribute set
        // is used.
        if (state.a != 0) {
            attributeSet = DrawableUtils.parseDrawableXml(context, state.a, "badge");
            styleRes = attributeSet.getStyleAttribute();
        } else {
            styleRes = 0;
            attributeSet = null;
        }
        // Falls back to defStyleRes when there is no XML or the XML names no style; for example a
        // == 0 gives styleRes 0, which then becomes defStyleRes.
        if (styleRes == 0) {
            styleRes = defStyleRes;
        }
        // This single TypedArray serves every attribute lookup below until it is recycled near the
        // end of the constructor.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, styleable.Badge, defStyleAttr, styleRes);
        Resources resources = context.getResources();
        this.badgeRadius = attributes.getDimensionPixelSize(styleable.Badge_badgeRadius, -1);
        this.horizontalEdgeOffset = context.getResources().getDimensionPixelSize(dimen.mtrl_badge_horizontal_edge_offset);
        this.textHorizontalEdgeOffset = context.getResources().getDimensionPixelSize(dimen.mtrl_badge_text_horizontal_edge_offset);
        this.badgeWithTextRadius = attributes.getDimensionPixelSize(styleable.Badge_badgeWithTextRadius, -1);
        int widthAttr = styleable.Badge_badgeWidth;
        int badgeSizeRes = dimen.m3_badge_size;
        // Plain width and height both default to m3_badge_size and both with-text values to
        // m3_badge_with_text_size, so width equals height unless an attribute overrides one of
        // them.
        this.badgeWidth = attributes.getDimension(widthAttr, (float) resources.getDimension(badgeSizeRes));
        int withTextWidthAttr = styleable.Badge_badgeWithTextWidth;
        int withTextSizeRes = dimen.m3_badge_with_text_size;
        this.badgeWithTextWidth = attributes.getDimension(withTextWidthAttr, (float) resources.getDimension(withTextSizeRes));
        this.badgeHeight = attributes.getDimension(styleable.Badge_badgeHeight, (float) resources.getDimension(badgeSizeRes));
        this.badgeWithTextHeight = attributes.getDimension(styleable.Badge_badgeWithTextHeight, (float) resources.getDimension(withTextSizeRes));
        this.offsetAlignmentMode = attributes.getInt(styleable.Badge_offsetAlignmentMode, 1);
        // The int fields below use -2 to mean "not set by the caller"; for i, -2 becomes 255 and
        // any other value, even -1, is kept as given.
        int alpha = state.i;
        this.state.i = alpha == -2 ? 255 : alpha;
        int number = state.k;
        // Three-way precedence for k: the caller's value unless -2, then the Badge_number
        // attribute, then -1; e.g. k = -2 with no attribute ends as -1, while k = 0 stays 0.
        if (number != -2) {
            this.state.k = number;
        } else if (attributes.hasValue(styleable.Badge_number)) {
            this.state.k = attributes.getInt(styleable.Badge_number, 0);
        } else {
            this.state.k = -1;
        }
        String str = state.j;
        // If neither the caller's j nor the badgeText attribute exists, this.state.j keeps
        // whatever the new state object started with.
        if (str != null) {
            this.state.j = str;
        } else if (attributes.hasValue(styleable.Badge_badgeText)) {
            this.state.j = attributes.getString(styleable.Badge_badgeText);
        }
        // o is copied with no fallback of any kind.
        this.state.o = state.o;
        CharSequence charSequence = state.p;
        // Null or zero description values are replaced by the library's own string and plural
        // resources.
        this.state.p = charSequence == null ? context.getString(string.mtrl_badge_numberless_content_description) : charSequence;
        int quantityStringsRes = state.q;
        this.state.q = quantityStringsRes == 0 ? plurals.mtrl_badge_content_description : quantityStringsRes;
        int exceedsMaxRes = state.r;
        this.state.r = exceedsMaxRes == 0 ? string.mtrl_exceed_max_badge_number_content_description : exceedsMaxRes;
        Boolean visible = state.t;
        // A null t becomes true; an explicit FALSE from the caller is kept.
        this.state.t = Boolean.valueOf(visible == null || visible.booleanValue());
        int maxCharacterCount = state.l;
        // Unlike k, the attribute fallback here also defaults to -2, so l and m stay -2 when
        // neither the caller nor the style sets them.
        this.state.l = maxCharacterCount == -2 ? attributes.getInt(styleable.Badge_maxCharacterCount, -2) : maxCharacterCount;
        int maxNumber = state.m;
        this.state.m = maxNumber == -2 ? attributes.getInt(styleable.Badge_maxNumber, -2) : maxNumber;
        Integer shapeAppearance = state.e;
        // Shape appearances default to the full-corner M3 style and their overlays to 0, resolved
        // separately for the plain and with-text forms.
        this.state.e = Integer.valueOf(shapeAppearance == null ? attributes.getResourceId(styleable.Badge_badgeShapeAppearance, style.ShapeAppearance_M3_Sys_Shape_Corner_Full) : shapeAppearance.intValue());
        Integer shapeAppearanceOverlay = state.f;
        this.state.f = Integer.valueOf(shapeAppearanceOverlay == null ? attributes.getResourceId(styleable.Badge_badgeShapeAppearanceOverlay, 0) : shapeAppearanceOverlay.intValue());
        Integer withTextShapeAppearance = state.g;
        this.state.g = Integer.valueOf(withTextShapeAppearance == null ? attributes.getResourceId(styleable.Badge_badgeWithTextShapeAppearance, style.ShapeAppearance_M3_Sys_Shape_Corner_Full) : withTextShapeAppearance.intValue());
        Integer withTextShapeAppearanceOverlay = state.h;
        this.state.h = Integer.valueOf(withTextShapeAppearanceOverlay == null ? attributes.getResourceId(styleable.Badge_badgeWithTextShapeAppearanceOverlay, 0) : withTextShapeAppearanceOverlay.intValue());
        Integer backgroundColor = state.b;
        this.state.b = Integer.valueOf(backgroundColor == null ? ColorStateUtils.getColorStateList(context, attributes, styleable.Badge_backgroundColor).getDefaultColor() : backgroundColor.intValue());
        Integer textAppearance = state.d;
        // d must be resolved before the text color block, because that block's last fallback reads
        // colors from this.state.d.
        this.state.d = Integer.valueOf(textAppearance == null ? attributes.getResourceId(styleable.Badge_badgeTextAppearance, style.TextAppearance_MaterialComponents_Badge) : textAppearance.intValue());
        Integer textColor = state.c;
        // Text color precedence: the caller's c, then the badgeTextColor attribute, then the
        // default color of the text appearance's android:textColor.
        if (textColor != null) {
            this.state.c = textColor;
        } else {
            int textColorAttr = styleable.Badge_badgeTextColor;
            if (attributes.hasValue(textColorAttr)) {
                this.state.c = Integer.valueOf(ColorStateUtils.getColorStateList(context, attributes, textColorAttr).getDefaultColor());
            } else {
                // Reads the whole text appearance; only its text color is kept.
                TypedArray textAppearanceAttrs = context.obtainStyledAttributes(this.state.d.intValue(), styleable.TextAppearance);
                textAppearanceAttrs.getDimension(styleable.TextAppearance_android_textSize, 0.0f);
                ColorStateList textColors = ColorStateUtils.getColorStateList(context, textAppearanceAttrs, styleable.TextAppearance_android_textColor);
                ColorStateUtils.getColorStateList(context, textAppearanceAttrs, styleable.TextAppearance_android_textColorHint);
                ColorStateUtils.getColorStateList(context, textAppearanceAttrs, styleable.TextAppearance_android_textColorLink);
                textAppearanceAttrs.getInt(styleable.TextAppearance_android_textStyle, 0);
                textAppearanceAttrs.getInt(styleable.TextAppearance_android_typeface, 1);
                int fontFamilyAttr = styleable.TextAppearance_fontFamily;
                int androidFontFamilyAttr = styleable.TextAppearance_android_fontFamily;
                if (!textAppearanceAttrs.hasValue(fontFamilyAttr)) {
                    fontFamilyAttr = androidFontFamilyAttr;
                }
                textAppearanceAttrs.getResourceId(fontFamilyAttr, 0);
                textAppearanceAttrs.getString(fontFamilyAttr);
                textAppearanceAttrs.getBoolean(styleable.TextAppearance_textAllCaps, false);
                ColorStateUtils.getColorStateList(context, textAppearanceAttrs, styleable.TextAppearance_android_shadowColor);
                textAppearanceAttrs.getFloat(styleable.TextAppearance_android_shadowDx, 0.0f);
                textAppearanceAttrs.getFloat(styleable.TextAppearance_android_shadowDy, 0.0f);
                textAppearanceAttrs.getFloat(styleable.TextAppearance_android_shadowRadius, 0.0f);
                // textColors is a separate ColorStateList pulled out before this recycle, which is
                // why it can still be read at the end of the block.
                textAppearanceAttrs.recycle();
                TypedArray materialTextAppearanceAttrs = context.obtainStyledAttributes(this.state.d.intValue(), styleable.MaterialTextAppearance);
                int letterSpacingAttr = styleable.MaterialTextAppearance_android_letterSpacing;
                materialTextAppearanceAttrs.hasValue(letterSpacingAttr);
                materialTextAppearanceAttrs.getFloat(letterSpacingAttr, 0.0f);
                materialTextAppearanceAttrs.recycle();
                this.state.c = Integer.valueOf(textColors.getDefaultColor());
            }
        }
        Integer gravity = state.s;
        // Gravity comes from the caller, else from the badgeGravity attribute with the fixed
        // default shown.
        this.state.s = Integer.valueOf(gravity == null ? attributes.getInt(styleable.Badge_badgeGravity, 8388661) : gravity.intValue());
        Integer horizontalPadding = state.u;
        // Both paddings fall back first to their attributes, then to library dimension resources.
        this.state.u = Integer.valueOf(horizontalPadding == null ? attributes.getDimensionPixelSize(styleable.Badge_badgeWidePadding, resources.getDimensionPixelSize(dimen.mtrl_badge_long_text_horizontal_padding)) : horizontalPadding.intValue());
        Integer verticalPadding = state.v;
        this.state.v = Integer.valueOf(verticalPadding == null ? attributes.getDimensionPixelSize(styleable.Badge_badgeVerticalPadding, resources.getDimensionPixelSize(dimen.m3_badge_with_text_vertical_padding)) : verticalPadding.intValue());
        Integer horizontalOffset = state.w;
        this.state.w = Integer.valueOf(horizontalOffset == null ? attributes.getDimensionPixelOffset(styleable.Badge_horizontalOffset, 0) : horizontalOffset.intValue());
        Integer verticalOffset = state.x;
        this.state.x = Integer.valueOf(verticalOffset == null ? attributes.getDimensionPixelOffset(styleable.Badge_verticalOffset, 0) : verticalOffset.intValue());
        Integer horizontalOffsetWithText = state.y;
        // The with-text offsets default to w and x resolved just above, so those lines must run
        // first; e.g. caller w = 4, no y and no horizontalOffsetWithText attribute gives y = 4.
        this.state.y = Integer.valueOf(horizontalOffsetWithText == null ? attributes.getDimensionPixelOffset(styleable.Badge_horizontalOffsetWithText, this.state.w.intValue()) : horizontalOffsetWithText.intValue());
        Integer verticalOffsetWithText = state.z;
        this.state.z = Integer.valueOf(verticalOffsetWithText == null ? attributes.getDimensionPixelOffset(styleable.Badge_verticalOffsetWithText, this.state.x.intValue()) : verticalOffsetWithText.intValue());
        Integer largeFontAdjustment = state.C;
        this.state.C = Integer.valueOf(largeFontAdjustment == null ? attributes.getDimensionPixelOffset(styleable.Badge_largeFontVerticalOffsetAdjustment, 0) : largeFontAdjustment.intValue());
        Integer additionalHorizontalOffset = state.A;
        // A and B have no attribute behind them; a null simply becomes 0.
        this.state.A = Integer.valueOf(additionalHorizontalOffset == null ? 0 : additionalHorizontalOffset.intValue());
        Integer additionalVerticalOffset = state.B;
        this.state.B = Integer.valueOf(additionalVerticalOffset == null ? 0 : additionalVerticalOffset.intValue());
        Boolean autoAdjust = state.D;
        this.state.D = Boolean.valueOf(autoAdjust == null ? attributes.getBoolean(styleable.Badge_autoAdjustToWithinGrandparentBounds, false) : autoAdjust.booleanValue());
        // Recycled only after the last attribute read; the locale choice below does not touch the
        // array.
        attributes.recycle();
        Locale locale = state.n;
        if (locale == null) {
            // Locale.getDefault(Locale.Category) is available on Android only from API 24, so
            // older devices use the plain default locale.
            this.state.n = Build.VERSION.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.FORMAT) : Locale.getDefault();
        } else {
            this.state.n = locale;
        }
    }

    /**
     * True when j ended non-null, for example because the caller or the badgeText attribute
     * supplied it.
     */
    public final boolean hasText() {
        return this.state.j != null;
    }
}
