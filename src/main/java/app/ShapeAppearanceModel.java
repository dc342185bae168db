/*
 * Holds a shape's corner styles, corner sizes and edges, and can build them from theme attributes.
 * fromAttributes reads two style ids from a view's attributes and passes them to fromStyle, which
 * resolves each corner's family and size into a Builder, falling back to shared defaults. The
 * model constructors copy the builder's references field by field. isRoundRect tells whether, for
 * given bounds, the shape is a plain rounded rectangle.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class ShapeAppearanceModel {
    /**
     * One static instance, so every model given HALF_SIZE holds the same object.
     */
    public static final CornerDimension HALF_SIZE = new RelativeDimension(0.5f);
    /**
     * Corner styles and sizes are public and mutable, so a built model can still be changed by
     * callers.
     */
    public ShapeParts.CornerStyle topLeftCorner;
    public ShapeParts.CornerStyle topRightCorner;
    public ShapeParts.CornerStyle bottomRightCorner;
    public ShapeParts.CornerStyle bottomLeftCorner;
    public CornerDimension topLeftCornerSize;
    public CornerDimension topRightCornerSize;
    public CornerDimension bottomRightCornerSize;
    public CornerDimension bottomLeftCornerSize;
    public EdgeStyle topEdge;
    /**
     * Right, bottom and left edges are package-private, unlike the top edge, so only code in this
     * package reads them directly.
     */
    EdgeStyle rightEdge;
    EdgeStyle bottomEdge;
    EdgeStyle leftEdge;

    /**
     * The byte argument is never read; this constructor only exposes the private builder-copying
     * constructor outside the class.
     */
    public ShapeAppearanceModel(Builder builder, byte ignored) {
        this(builder);
    }

    /**
     * Reads a style id at index 0 and an override id at index 1 from the shapeStyle attributes,
     * defaulting each to 0. It recycles the array before delegating, since fromStyle needs only
     * the two ids.
     */
    public static Builder fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerDimension defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, ShapeResources.Styleable.shapeStyle, defStyleAttr, defStyleRes);
        int cornerFamily = a.getResourceId(0, 0);
        int cornerFamilyOverride = a.getResourceId(1, 0);
        a.recycle();
        return fromStyle(context, cornerFamily, cornerFamilyOverride, defaultCornerSize);
    }

    public static Builder fromStyle(Context context, int cornerFamily, int cornerFamilyOverride, CornerDimension defaultCornerSize) {
        // With an override, the base style becomes a theme wrapped around the context and the
        // override becomes the style that is read, so theme references in the override resolve
        // against the base style.
        if (cornerFamilyOverride != 0) {
            context = new ContextThemeWrapper(context, cornerFamily);
            cornerFamily = cornerFamilyOverride;
        }
        TypedArray a = context.obtainStyledAttributes(cornerFamily, ShapeResources.Styleable.shapeAppearance);
        try {
            // Index 0 is the shared corner family, default 0. The corners at indexes 3, 4, 2 and 1
            // each fall back to it when absent.
            int defaultCornerFamily = a.getInt(0, 0);
            int topLeftCornerFamily = a.getInt(3, defaultCornerFamily);
            int topRightCornerFamily = a.getInt(4, defaultCornerFamily);
            int bottomRightCornerFamily = a.getInt(2, defaultCornerFamily);
            int bottomLeftCornerFamily = a.getInt(1, defaultCornerFamily);
            // The shared size at index 5 falls back to the caller's default, and each corner size
            // at 8, 9, 7 and 6 falls back to that shared size. For example, with only index 5 set,
            // all four corners share the size read from it.
            CornerDimension defaultCornerSize2 = readCornerSize(a, 5, defaultCornerSize);
            CornerDimension topLeftCornerSize = readCornerSize(a, 8, defaultCornerSize2);
            CornerDimension topRightCornerSize = readCornerSize(a, 9, defaultCornerSize2);
            CornerDimension bottomRightCornerSize = readCornerSize(a, 7, defaultCornerSize2);
            CornerDimension bottomLeftCornerSize = readCornerSize(a, 6, defaultCornerSize2);
            Builder builder = new Builder();
            // A corner style that carries its own size sets the corner size first; the explicit size then replaces it.
            float topLeftSize = Builder.cornerSizeOf(builder.topLeftCorner = CornerStyleFactory.fromFamily(topLeftCornerFamily));
            if (topLeftSize != -1.0f) {
                builder.topLeftCornerSize = new AbsoluteDimension(topLeftSize);
            }
            builder.topLeftCornerSize = topLeftCornerSize;
            float topRightSize = Builder.cornerSizeOf(builder.topRightCorner = CornerStyleFactory.fromFamily(topRightCornerFamily));
            if (topRightSize != -1.0f) {
                builder.topRightCornerSize = new AbsoluteDimension(topRightSize);
            }
            builder.topRightCornerSize = topRightCornerSize;
            float bottomRightSize = Builder.cornerSizeOf(builder.bottomRightCorner = CornerStyleFactory.fromFamily(bottomRightCornerFamily));
            if (bottomRightSize != -1.0f) {
                builder.bottomRightCornerSize = new AbsoluteDimension(bottomRightSize);
            }
            builder.bottomRightCornerSize = bottomRightCornerSize;
            float bottomLeftSize = Builder.cornerSizeOf(builder.bottomLeftCorner = CornerStyleFactory.fromFamily(bottomLeftCornerFamily));
            if (bottomLeftSize != -1.0f) {
                builder.bottomLeftCornerSize = new AbsoluteDimension(bottomLeftSize);
            }
            builder.bottomLeftCornerSize = bottomLeftCornerSize;
            return builder;
        } finally {
            // Recycled in finally, so the array is released even when reading an attribute throws.
            a.recycle();
        }
    }

    /**
     * A dimension value (type 5, TypedValue.TYPE_DIMENSION) becomes an absolute size, converted to
     * whole pixels for the current display. A fraction (type 6, TYPE_FRACTION) becomes a relative
     * size with base 1, so 50% gives 0.5. An absent value or any other type returns the default.
     */
    private static CornerDimension readCornerSize(TypedArray a, int index, CornerDimension defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == 5) {
            return new AbsoluteDimension((float) TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        }
        if (value.type == 6) {
            return new RelativeDimension(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    /**
     * Fields take the builder's references, so the model shares its corner, size and edge objects
     * with that builder.
     */
    private ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }

    /**
     * Same defaults as a new Builder: rounded corners, absolute sizes of 0 and plain edges.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCorner();
        this.topRightCorner = new RoundedCorner();
        this.bottomRightCorner = new RoundedCorner();
        this.bottomLeftCorner = new RoundedCorner();
        this.topLeftCornerSize = new AbsoluteDimension(0.0f);
        this.topRightCornerSize = new AbsoluteDimension(0.0f);
        this.bottomRightCornerSize = new AbsoluteDimension(0.0f);
        this.bottomLeftCornerSize = new AbsoluteDimension(0.0f);
        this.topEdge = new EdgeStyle();
        this.rightEdge = new EdgeStyle();
        this.bottomEdge = new EdgeStyle();
        this.leftEdge = new EdgeStyle();
    }

    /**
     * Returns true only when all four edges are exactly EdgeStyle, all four sizes resolve to one
     * value for these bounds, and all four corners are RoundedCorner instances.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean containsEvenOffsetEdges;
        boolean allCornersAreRound;
        // getClass().equals rejects subclasses, so any edge of a subclass type makes the result
        // false.
        boolean containsEvenOffsetEdges2 = this.leftEdge.getClass().equals(EdgeStyle.class) && this.rightEdge.getClass().equals(EdgeStyle.class) && this.topEdge.getClass().equals(EdgeStyle.class) && this.bottomEdge.getClass().equals(EdgeStyle.class);
        float cornerSize = this.topLeftCornerSize.getSize(bounds);
        // Sizes resolve against the bounds and compare by exact float equality, so mixed relative
        // and absolute sizes may match for one bounds and not for another.
        boolean allCornersSizesEqual2 = this.topRightCornerSize.getSize(bounds) == cornerSize && this.bottomLeftCornerSize.getSize(bounds) == cornerSize && this.bottomRightCornerSize.getSize(bounds) == cornerSize;
        // Despite its name, this flag records whether every corner is a RoundedCorner; instanceof
        // also accepts subclasses, unlike the edge check.
        if ((this.topRightCorner instanceof RoundedCorner) && (this.topLeftCorner instanceof RoundedCorner) && (this.bottomRightCorner instanceof RoundedCorner) && (this.bottomLeftCorner instanceof RoundedCorner)) {
            containsEvenOffsetEdges = true;
        } else {
            containsEvenOffsetEdges = false;
        }
        if (!containsEvenOffsetEdges2 || !allCornersSizesEqual2 || !containsEvenOffsetEdges) {
            allCornersAreRound = false;
        } else {
            allCornersAreRound = true;
        }
        return allCornersAreRound;
    }

    /**
     * Mutable counterpart of the model with the same twelve parts and the same defaults. fromStyle
     * fills one, and the model constructor copies from it.
     */
    public static final class Builder {
        public EdgeStyle bottomEdge;
        public ShapeParts.CornerStyle bottomLeftCorner;
        public CornerDimension bottomLeftCornerSize;
        public ShapeParts.CornerStyle bottomRightCorner;
        public CornerDimension bottomRightCornerSize;
        EdgeStyle leftEdge;
        EdgeStyle rightEdge;
        public ShapeParts.CornerStyle topLeftCorner;
        public CornerDimension topLeftCornerSize;
        public EdgeStyle topEdge;
        public ShapeParts.CornerStyle topRightCorner;
        public CornerDimension topRightCornerSize;

        public Builder() {
            this.topLeftCorner = new RoundedCorner();
            this.topRightCorner = new RoundedCorner();
            this.bottomRightCorner = new RoundedCorner();
            this.bottomLeftCorner = new RoundedCorner();
            this.topLeftCornerSize = new AbsoluteDimension(0.0f);
            this.topRightCornerSize = new AbsoluteDimension(0.0f);
            this.bottomRightCornerSize = new AbsoluteDimension(0.0f);
            this.bottomLeftCornerSize = new AbsoluteDimension(0.0f);
            this.topEdge = new EdgeStyle();
            this.rightEdge = new EdgeStyle();
            this.bottomEdge = new EdgeStyle();
            this.leftEdge = new EdgeStyle();
        }

        /**
         * Defaults are assigned first, then every field is overwritten with the other model's
         * reference, so the builder shares parts with that model.
         */
        public Builder(ShapeAppearanceModel other) {
            this.topLeftCorner = new RoundedCorner();
            this.topRightCorner = new RoundedCorner();
            this.bottomRightCorner = new RoundedCorner();
            this.bottomLeftCorner = new RoundedCorner();
            this.topLeftCornerSize = new AbsoluteDimension(0.0f);
            this.topRightCornerSize = new AbsoluteDimension(0.0f);
            this.bottomRightCornerSize = new AbsoluteDimension(0.0f);
            this.bottomLeftCornerSize = new AbsoluteDimension(0.0f);
            this.topEdge = new EdgeStyle();
            this.rightEdge = new EdgeStyle();
            this.bottomEdge = new EdgeStyle();
            this.leftEdge = new EdgeStyle();
            this.topLeftCorner = other.topLeftCorner;
            this.topRightCorner = other.topRightCorner;
            this.bottomRightCorner = other.bottomRightCorner;
            this.bottomLeftCorner = other.bottomLeftCorner;
            this.topLeftCornerSize = other.topLeftCornerSize;
            this.topRightCornerSize = other.topRightCornerSize;
            this.bottomRightCornerSize = other.bottomRightCornerSize;
            this.bottomLeftCornerSize = other.bottomLeftCornerSize;
            this.topEdge = other.topEdge;
            this.rightEdge = other.rightEdge;
            this.bottomEdge = other.bottomEdge;
            this.leftEdge = other.leftEdge;
        }

        // Returns the size carried by the corner style, or -1 when it carries none.
        public static float cornerSizeOf(ShapeParts.CornerStyle corner) {
            // A RoundedCorner or CutCorner reports its own size field; for example a cut corner
            // with size 4 returns 4.
            if (corner instanceof RoundedCorner) {
                return ((RoundedCorner) corner).size;
            }
            if (corner instanceof CutCorner) {
                return ((CutCorner) corner).size;
            }
            return -1.0f;
        }
    }

    /**
     * A single abstract method, so a lambda can supply the mapping from one corner size to
     * another.
     */
    public interface CornerSizeResolver {
        CornerDimension resolve(CornerDimension size);
    }
}
