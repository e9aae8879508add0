/*
 * Describes a shape by four corner treatments, four corner sizes and four edge treatments, and
 * builds ShapeAppearanceBuilder instances from themes or view attributes. Parsing runs from view
 * attributes to a shapeAppearance style and an optional overlay, then to per-corner family and
 * size values. Those values fall back first to the shared cornerFamily and cornerSize, then to a
 * caller default. Existing instances turn back into builders by copying references, which
 * transformCornerSizes uses to produce an altered copy, and isRoundRect tests for a uniform
 * rounded rectangle.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class ShapeAppearance {
    public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5F);
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Defaults to rounded treatments with absolute zero corner sizes and plain EdgeTreatment
     * edges.
     */
    public ShapeAppearance() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }

    /**
     * Uses an absolute zero size as the fallback when the style sets no corner size.
     */
    public static ShapeAppearanceBuilder createBuilder(Context context, int i, int i2) {
        return createBuilderWithDefault(context, i, i2, new AbsoluteCornerSize(0));
    }

    public static ShapeAppearanceBuilder createBuilderWithDefault(Context context, int i, int i2, CornerSize shape) {
        // The overlay style is layered over the base style, so any attribute it sets overrides the
        // base; an overlay of 0 means none.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        if (i2 != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, i2);
        }
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(com.google.android.material.R.styleable.ShapeAppearance);
        try {
            // Each corner's family defaults to cornerFamily, which itself defaults to 0.
            int i3 = obtainStyledAttributes.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamily, 0);
            int i4 = obtainStyledAttributes.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamilyTopLeft, i3);
            int i5 = obtainStyledAttributes.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamilyTopRight, i3);
            int i6 = obtainStyledAttributes.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamilyBottomRight, i3);
            int i7 = obtainStyledAttributes.getInt(com.google.android.material.R.styleable.ShapeAppearance_cornerFamilyBottomLeft, i3);
            // Size fallback chain: per-corner size, then cornerSize, then the caller's default.
            // Example: cornerSize 8dp with only cornerSizeTopRight set to 50% yields 8dp on three
            // corners and a relative 0.5 on the top right.
            CornerSize defaultSize = getCornerSize(obtainStyledAttributes, com.google.android.material.R.styleable.ShapeAppearance_cornerSize, shape);
            // shape is reused to hold the top-left size from here on.
            shape = getCornerSize(obtainStyledAttributes, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeTopLeft, defaultSize);
            CornerSize cornerSize3 = getCornerSize(obtainStyledAttributes, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeTopRight, defaultSize);
            CornerSize cornerSize4 = getCornerSize(obtainStyledAttributes, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeBottomRight, defaultSize);
            CornerSize cornerSize5 = getCornerSize(obtainStyledAttributes, com.google.android.material.R.styleable.ShapeAppearance_cornerSizeBottomLeft, defaultSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            // Edges are not set here and keep whatever the new builder starts with.
            ShapeAppearanceBuilder.cornerSizeOf(builder.topLeftCorner = SchemaHelper.createTreatment(i4));
            builder.topLeftCornerSize = shape;
            ShapeAppearanceBuilder.cornerSizeOf(builder.topRightCorner = SchemaHelper.createTreatment(i5));
            builder.topRightCornerSize = cornerSize3;
            ShapeAppearanceBuilder.cornerSizeOf(builder.bottomRightCorner = SchemaHelper.createTreatment(i6));
            builder.bottomRightCornerSize = cornerSize4;
            ShapeAppearanceBuilder.cornerSizeOf(builder.bottomLeftCorner = SchemaHelper.createTreatment(i7));
            builder.bottomLeftCornerSize = cornerSize5;
            return builder;
        } finally {
            // Recycling in finally releases the TypedArray even when parsing throws.
            obtainStyledAttributes.recycle();
        }
    }

    public static ShapeAppearanceBuilder createBuilderFromAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        return createBuilderFromAttributesWithDefault(context, attributeSet, i, i2, new AbsoluteCornerSize(0));
    }

    public static ShapeAppearanceBuilder createBuilderFromAttributesWithDefault(Context context, AttributeSet attributeSet, int i, int i2, CornerSize shape) {
        // i and i2 are the default style attribute and default style resource, consulted when
        // attributeSet does not set the two shape attributes.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.MaterialShape, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialShape_shapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // The array is recycled before delegating, since only the two resource ids are needed; an
        // overlay id of 0 is skipped later.
        obtainStyledAttributes.recycle();
        return createBuilderWithDefault(context, resourceId, resourceId2, shape);
    }

    /**
     * Returns shape when the attribute is absent or has any type other than the two handled below.
     */
    public static CornerSize getCornerSize(TypedArray typedArray, int i, CornerSize shape) {
        TypedValue peekValue = typedArray.peekValue(i);
        if (peekValue == null) {
            return shape;
        }
        int i2 = peekValue.type;
        if (i2 == 5) {
            // Type 5 is read as a complex dimension and converted to whole pixels with the array's
            // display metrics, giving an absolute size.
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        // Type 6 is read as a fraction with both bases 1, so 50% becomes a relative size of 0.5.
        return i2 == 6 ? new RelativeCornerSize(peekValue.getFraction(1.0F, 1.0F)) : shape;
    }

    /**
     * True only when all four edges are exactly EdgeTreatment (subclasses fail the getClass test),
     * all corner sizes resolve to one value for rectF, and all corners are RoundedCornerTreatment
     * or a subclass.
     */
    public final boolean isRoundRect(RectF rectF) {
        boolean z = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float a = this.topLeftCornerSize.getSize(rectF);
        // Sizes are compared with exact float equality against the top-left size; for example 8,
        // 8, 8 and 4 give false.
        boolean z2 = this.topRightCornerSize.getSize(rectF) == a && this.bottomLeftCornerSize.getSize(rectF) == a && this.bottomRightCornerSize.getSize(rectF) == a;
        boolean z3 = this.topRightCorner instanceof RoundedCornerTreatment && this.topLeftCorner instanceof RoundedCornerTreatment && this.bottomRightCorner instanceof RoundedCornerTreatment && this.bottomLeftCorner instanceof RoundedCornerTreatment;
        return z && z2 && z3;
    }

    public final ShapeAppearanceBuilder toBuilder() {
        // References are copied, so the builder shares treatment and size objects with this
        // instance.
        ShapeAppearanceBuilder shapeAppearanceBuilderNew = new ShapeAppearanceBuilder(0);
        shapeAppearanceBuilderNew.topLeftCorner = this.topLeftCorner;
        shapeAppearanceBuilderNew.topRightCorner = this.topRightCorner;
        shapeAppearanceBuilderNew.bottomRightCorner = this.bottomRightCorner;
        shapeAppearanceBuilderNew.bottomLeftCorner = this.bottomLeftCorner;
        shapeAppearanceBuilderNew.topLeftCornerSize = this.topLeftCornerSize;
        shapeAppearanceBuilderNew.topRightCornerSize = this.topRightCornerSize;
        shapeAppearanceBuilderNew.bottomRightCornerSize = this.bottomRightCornerSize;
        shapeAppearanceBuilderNew.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapeAppearanceBuilderNew.topEdge = this.topEdge;
        shapeAppearanceBuilderNew.rightEdge = this.rightEdge;
        shapeAppearanceBuilderNew.bottomEdge = this.bottomEdge;
        shapeAppearanceBuilderNew.leftEdge = this.leftEdge;
        return shapeAppearanceBuilderNew;
    }

    /**
     * Returns a new instance with each corner size passed through transform; treatments and edges
     * carry over from toBuilder, and this instance's fields are not reassigned.
     */
    public final ShapeAppearance transformCornerSizes(CornerSizeTransform transform) {
        ShapeAppearanceBuilder builder = toBuilder();
        builder.topLeftCornerSize = transform.apply(this.topLeftCornerSize);
        builder.topRightCornerSize = transform.apply(this.topRightCornerSize);
        builder.bottomLeftCornerSize = transform.apply(this.bottomLeftCornerSize);
        builder.bottomRightCornerSize = transform.apply(this.bottomRightCornerSize);
        return builder.build();
    }

    /**
     * Leaves all twelve fields null, so methods such as isRoundRect throw NullPointerException
     * until they are assigned.
     */
    public ShapeAppearance(int i) {
    }
}
