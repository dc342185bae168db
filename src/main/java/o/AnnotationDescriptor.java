/*
 * Declares an annotation element that exposes its class id, named arguments and resolved class,
 * and nests Matrix3, an immutable 3×3 projective transform. quadToQuad builds each quad's
 * square-to-quad matrix with fromQuad, takes the adjugate of the source one so it maps the source
 * quad back onto the unit square, and multiplies the destination matrix on the left. Every
 * operation returns a new Matrix3.
 */
package o;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface AnnotationDescriptor extends JavaElement {
  ClassId getClassId();

  boolean isIdeExternalAnnotation();

  Collection<Named> getArguments();

  JavaClass resolve();

  final class Matrix3 {
    public final float m00;

    public final float m10;

    public final float m11;

    public final float m20;

    public final float m21;

    public final float m01;

    public final float m02;

    public final float m22;

    public final float m12;

    /**
     * Arguments arrive in row-major order, row 0 first, and fromQuad, inverse and times all build
     * matrices by that position, so callers must pass values by position rather than by field
     * name.
     */
    private Matrix3(float m00, float m10, float m01,
        float m02, float m11, float m21,
        float m20, float m12, float m22) {
      this.m00 = m00;
      this.m02 = m02;
      this.m20 = m20;
      this.m10 = m10;
      this.m11 = m11;
      this.m12 = m12;
      this.m01 = m01;
      this.m21 = m21;
      this.m22 = m22;
    }

    /**
     * Maps the unit-square corners (0,0), (1,0), (1,1) and (0,1), in that order, onto (x0,y0)
     * through (x3,y3).
     */
    private static Matrix3 fromQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
      float sx = x0 - x1 + x2 - x3;
      float sy = y0 - y1 + y2 - y3;
      // sx and sy are zero when the quad is a parallelogram, so an affine map suffices. For the
      // unit square itself, sx = 0-1+1-0 = 0 and the result is the identity.
      if (sx == 0.0f && sy == 0.0f) {
        return new Matrix3(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0f, 0.0f, 1.0f);
      }
      float dx1 = x1 - x2;
      float dx2 = x3 - x2;
      float dy1 = y1 - y2;
      float dy2 = y3 - y2;
      // z is zero when the corners are collinear. Float division then yields infinite or NaN
      // entries rather than an exception.
      float z = (dx1 * dy2) - (dx2 * dy1);
      float g = ((dy2 * sx) - (dx2 * sy)) / z;
      float h = ((dx1 * sy) - (sx * dy1)) / z;
      return new Matrix3(x1 - x0 + (g * x1), x3 - x0 + (h * x3), x0,
              y1 - y0 + (g * y1), y3 - y0 + (h * y3), y0,
              g, h, 1.0f);
    }

    // Adjugate; acts as the inverse up to scale for projective mapping
    private Matrix3 inverse() {
      return new Matrix3((this.m11 * this.m22) - (this.m12 * this.m21), (this.m12 * this.m01) - (this.m10 * this.m22),
              (this.m10 * this.m21) - (this.m11 * this.m01), (this.m20 * this.m21) - (this.m02 * this.m22),
              (this.m22 * this.m00) - (this.m20 * this.m01), (this.m01 * this.m02) - (this.m21 * this.m00),
              (this.m02 * this.m12) - (this.m20 * this.m11), (this.m20 * this.m10) - (this.m12 * this.m00),
              (this.m00 * this.m11) - (this.m02 * this.m10));
    }

    public static Matrix3 quadToQuad(float x0, float y0, float x1, float y1, float x2, float y2,
        float x3, float y3, float dx0, float dy0, float dx1, float dy1, float dx2, float dy2,
        float dx3, float dy3) {
      Matrix3 mapS = fromQuad(x0, y0, x1, y1, x2, y2, x3, y3).inverse();
      Matrix3 mapD = fromQuad(dx0, dy0, dx1, dy1, dx2, dy2, dx3, dy3);
      // Corner i of the source lands on corner i of the destination. The product only holds up to
      // scale, so a mapped point must be divided by its third coordinate.
      return mapD.times(mapS);
    }

    /**
     * Returns this × other, so other acts on a point first.
     */
    private Matrix3 times(Matrix3 other) {
      return new Matrix3((this.m00 * other.m00) + (this.m10 * other.m02) + (this.m01 * other.m20),
              (this.m00 * other.m10) + (this.m10 * other.m11) + (this.m01 * other.m12),
              (this.m00 * other.m01) + (this.m10 * other.m21) + (this.m01 * other.m22),
              (this.m02 * other.m00) + (this.m11 * other.m02) + (this.m21 * other.m20),
              (this.m02 * other.m10) + (this.m11 * other.m11) + (this.m21 * other.m12),
              (this.m02 * other.m01) + (this.m11 * other.m21) + (this.m21 * other.m22),
              (this.m20 * other.m00) + (this.m12 * other.m02) + (this.m22 * other.m20),
              (this.m20 * other.m10) + (this.m12 * other.m11) + (this.m22 * other.m12),
              (this.m20 * other.m01) + (this.m12 * other.m21) + (this.m22 * other.m22));
    }
  }
}
