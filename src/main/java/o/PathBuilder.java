/*
 * Records a shape outline as replayable path operations and, alongside them, a list of shadow
 * pieces. Each lineTo or arcTo appends one geometry op and one matching shadow. It first inserts a
 * corner arc shadow whenever the heading turns by at most 180 degrees. currentX/currentY and
 * currentAngle track the pen position and heading between calls. applyOperations replays the
 * geometry into an android Path. createShadow closes the final corner and snapshots the shadows
 * into a ShadowGroup. reset must be called to start a new outline, since it clears both lists.
 */
package o;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class PathBuilder {
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float currentX;
    @Deprecated
    public float currentY;
    /**
     * Current heading in degrees, with 0 along +x. Used to decide whether a corner shadow is
     * needed before the next segment.
     */
    @Deprecated
    private float currentAngle;
    /**
     * Heading the outline should end at, kept in [0,360) by reset; createShadow adds a corner arc
     * to reach it.
     */
    @Deprecated
    private float finalAngle;
    /**
     * Geometry replayed in insertion order by applyOperations.
     */
    private final List<PathOperation> operations = new ArrayList<>();
    /**
     * Shadow pieces in drawing order, including the corner arcs inserted between segments.
     */
    private final List<ShadowOp> shadows = new ArrayList<>();

    public static final class LineOperation extends PathOperation {
        float x;
        float y;

        @Override
        public final void apply(Matrix matrix, Path path) {
            // Each op maps the path back into the builder's local space, appends its segment
            // there, and maps it forward again. This keeps the segment consistent with earlier
            // content already transformed by the matrix.
            Matrix matrix2 = this.inverseMatrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            path.lineTo(this.x, this.y);
            path.transform(matrix);
        }
    }

    static final class ShadowLine extends ShadowOp {
        private final LineOperation line;
        private final float startX;
        private final float startY;

        public ShadowLine(LineOperation lineOperation, float startX, float startY) {
            this.line = lineOperation;
            this.startX = startX;
            this.startY = startY;
        }

        final float getAngle() {
            // The arctangent of the slope lies in [-90, 90], so direction along x is lost. For
            // example, (0,0)→(10,10) gives 45. A vertical segment divides by zero, which gives
            // ±Infinity and an angle of ±90.
            return (float) Math.toDegrees(Math.atan((this.line.y - this.startY) / (this.line.x - this.startX)));
        }

        @Override
        public final void draw(Matrix matrix, Shadows.Painter painter, int i, Canvas canvas) {
            float f = this.line.y;
            float f2 = this.startY;
            float f3 = this.line.x;
            float f4 = this.startX;
            // A zero-height rectangle as long as the segment, laid out along +x before the matrix
            // rotates it onto the line.
            RectF rectF = new RectF(0.0f, 0.0f, (float) Math.hypot(f - f2, f3 - f4), 0.0f);
            Matrix matrix2 = new Matrix(matrix);
            matrix2.preTranslate(this.startX, this.startY);
            matrix2.preRotate(getAngle());
            // Together these grow the rectangle to height i and shift it up by i, so the band
            // covers y from -i to 0, one side of the line.
            rectF.bottom += i;
            rectF.offset(0.0f, -i);
            int[] colors = Shadows.Painter.edgeColors;
            colors[0] = painter.startColor;
            colors[1] = painter.middleColor;
            colors[2] = painter.endColor;
            Paint paint = painter.edgePaint;
            float f5 = rectF.left;
            float f6 = rectF.top;
            float f7 = rectF.left;
            float f8 = rectF.bottom;
            int[] iArr = Shadows.Painter.edgeColors;
            float[] positions = Shadows.Painter.edgePositions;
            // Vertical gradient across the band's thickness. The shared static colour array is
            // overwritten on each draw.
            Shader shader = new LinearGradient(f5, f6, f7, f8, iArr, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.save();
            canvas.concat(matrix2);
            canvas.drawRect(rectF, painter.edgePaint);
            canvas.restore();
        }
    }

    public static final class ArcOperation extends PathOperation {
        /**
         * Static and shared by every arc operation, so its contents are only meaningful during a
         * single apply call.
         */
        private static final RectF TEMP_RECT = new RectF();
        @Deprecated
        public float bottom;
        @Deprecated
        public float left;
        @Deprecated
        public float right;
        @Deprecated
        public float sweepAngle;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float top;

        public ArcOperation(float f, float f2, float f3, float f4) {
            this.left = f;
            this.top = f2;
            this.right = f3;
            this.bottom = f4;
        }

        @Override
        public final void apply(Matrix matrix, Path path) {
            Matrix matrix2 = this.inverseMatrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            RectF rectF = TEMP_RECT;
            rectF.set(this.left, this.top, this.right, this.bottom);
            // forceMoveTo is false, so the path is joined with a line from its current point to
            // the arc start.
            path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
            path.transform(matrix);
        }
    }

    abstract static class ShadowOp {
        static final Matrix IDENTITY = new Matrix();

        public abstract void draw(Matrix matrix, Shadows.Painter painter, int i, Canvas canvas);
    }

    static final class ShadowArc extends ShadowOp {
        private final ArcOperation arcOp;

        public ShadowArc(ArcOperation arcOperation) {
            this.arcOp = arcOperation;
        }

        @Override
        public final void draw(Matrix matrix, Shadows.Painter painter, int i, Canvas canvas) {
            float f = this.arcOp.startAngle;
            float f2 = this.arcOp.sweepAngle;
            RectF rectF = new RectF(this.arcOp.left, this.arcOp.top, this.arcOp.right, this.arcOp.bottom);
            // A negative sweep draws the gradient inward within the original oval. A positive
            // sweep expands the oval outward and reverses the colour order.
            boolean z = f2 < 0.0f;
            Path path = painter.scratchPath;
            if (z) {
                int[] colors = Shadows.Painter.arcColors;
                colors[0] = 0;
                colors[1] = painter.startColor;
                colors[2] = painter.middleColor;
                colors[3] = painter.endColor;
            } else {
                // Builds a wedge from the centre along the arc; later it is clipped out so the
                // shadow only paints outside the arc.
                path.rewind();
                path.moveTo(rectF.centerX(), rectF.centerY());
                path.arcTo(rectF, f, f2);
                path.close();
                // Insetting by -i grows each side by i. A zero-size corner arc at a point becomes
                // a 2i-wide oval, so its radius equals i.
                float f3 = -i;
                rectF.inset(f3, f3);
                int[] colors2 = Shadows.Painter.arcColors;
                colors2[0] = 0;
                colors2[1] = painter.endColor;
                colors2[2] = painter.middleColor;
                colors2[3] = painter.startColor;
            }
            float width = rectF.width() / 2.0f;
            // Radius zero or less leaves nothing to draw. This happens for a zero-size corner arc
            // with a negative sweep, or with i of 0.
            if (width <= 0.0f) {
                return;
            }
            // Fraction of the radius where the shadow begins. For example, a corner arc with i=4
            // has radius 4, so f4 is 0 and positions 1 and 2 become 0 and 0.5.
            float f4 = 1.0f - (i / width);
            float[] positions = Shadows.Painter.arcPositions;
            positions[1] = f4;
            // Midpoint between the shadow start and the outer edge, used for the middle colour.
            positions[2] = ((1.0f - f4) / 2.0f) + f4;
            painter.arcPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, Shadows.Painter.arcColors, positions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            if (!z) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, painter.clearPaint);
            }
            // useCenter is true, so the arc is filled as a pie slice to the centre.
            canvas.drawArc(rectF, f, f2, true, painter.arcPaint);
            canvas.restore();
        }
    }

    public abstract static class PathOperation {
        /**
         * Scratch matrix owned by each op and overwritten on every apply.
         */
        protected final Matrix inverseMatrix = new Matrix();

        public abstract void apply(Matrix matrix, Path path);
    }

    public PathBuilder() {
        // Starts at the origin heading 270 with no sweep, so finalAngle is 270 as well.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void reset(float f, float f2, float f3, float f4) {
        this.startX = f;
        this.startY = f2;
        this.currentX = f;
        this.currentY = f2;
        this.currentAngle = f3;
        // For example, f3=300 and f4=90 give a finalAngle of 30.
        this.finalAngle = (f3 + f4) % 360.0f;
        this.operations.clear();
        this.shadows.clear();
    }

    public final void lineTo(float f, float f2) {
        LineOperation lineOperation = new LineOperation();
        lineOperation.x = f;
        lineOperation.y = f2;
        this.operations.add(lineOperation);
        // The shadow starts at the pen position from before this call, which must still be current
        // here.
        ShadowLine shadowLine = new ShadowLine(lineOperation, this.currentX, this.currentY);
        float angle = shadowLine.getAngle();
        float degrees = shadowLine.getAngle();
        // Rotating the segment angle by 270 gives the heading used for corner arcs. Example: 45
        // becomes 315.
        addConnectingArc(angle + 270.0f);
        this.shadows.add(shadowLine);
        // Updated even when addConnectingArc skipped the corner because the turn exceeded 180.
        this.currentAngle = degrees + 270.0f;
        this.currentX = f;
        this.currentY = f2;
    }

    public final void arcTo(float f, float f2, float f3, float f4, float f5, float f6) {
        ArcOperation arcOperation = new ArcOperation(f, f2, f3, f4);
        arcOperation.startAngle = f5;
        arcOperation.sweepAngle = f6;
        this.operations.add(arcOperation);
        ShadowArc shadowArc = new ShadowArc(arcOperation);
        float f7 = f5 + f6;
        boolean z = f6 < 0.0f;
        // With a negative sweep both headings are turned by 180, so corner arcs follow the
        // reversed travel direction.
        float f8 = z ? (180.0f + f7) % 360.0f : f7;
        addConnectingArc(z ? (f5 + 180.0f) % 360.0f : f5);
        this.shadows.add(shadowArc);
        this.currentAngle = f8;
        double d = f7;
        // End point on the oval at angle f5+f6. Example: oval 0,0,20,20 with start 0 and sweep 90
        // gives (10+10·cos90, 10+10·sin90) = (10, 20).
        this.currentX = ((f + f3) * 0.5f) + (((f3 - f) / 2.0f) * ((float) Math.cos(Math.toRadians(d))));
        this.currentY = ((f2 + f4) * 0.5f) + (((f4 - f2) / 2.0f) * ((float) Math.sin(Math.toRadians(d))));
    }

    // Adds a corner shadow from the current angle to the given one when the turn is at most 180 degrees.
    private void addConnectingArc(float f) {
        float f2 = this.currentAngle;
        if (f2 == f) {
            return;
        }
        // Clockwise turn normalised to [0,360). Example: from 270 to 315 is 45. From 270 to 90 is
        // exactly 180 and is still added.
        float f3 = ((f - f2) + 360.0f) % 360.0f;
        // Turns over 180 add nothing and also leave currentAngle unchanged.
        if (f3 > 180.0f) {
            return;
        }
        float f4 = this.currentX;
        float f5 = this.currentY;
        // A zero-size oval at the pen position, which ShadowArc widens by the shadow size when
        // drawing.
        ArcOperation arcOperation = new ArcOperation(f4, f5, f4, f5);
        arcOperation.startAngle = this.currentAngle;
        arcOperation.sweepAngle = f3;
        this.shadows.add(new ShadowArc(arcOperation));
        this.currentAngle = f;
    }

    public final void applyOperations(Matrix matrix, Path path) {
        int size = this.operations.size();
        for (int i = 0; i < size; i++) {
            this.operations.get(i).apply(matrix, path);
        }
    }

    final ShadowOp createShadow(Matrix matrix) {
        // Closes the last corner toward finalAngle. It also updates currentAngle, so a second call
        // normally adds no further arc.
        addConnectingArc(this.finalAngle);
        // Copies the list and matrix, so later builder calls or changes to the caller's matrix do
        // not alter the returned group.
        return new ShadowGroup(new ArrayList(this.shadows), new Matrix(matrix));
    }
}
