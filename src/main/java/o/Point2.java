/*
 * Immutable 2D float point with value equality, plus helpers that measure Euclidean distance and
 * reorder three points into a fixed arrangement. orderVertices places the point opposite the
 * longest side in the middle slot and orders the other two by the sign of a cross product.
 */
package o;

public class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 point2 = (Point2) obj;
        return this.x == point2.x && this.y == point2.y;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        return "(" + this.x + ',' + this.y + ')';
    }

    /**
     * Requires at least three elements; only the first three are read and rewritten in place.
     */
    public static void orderVertices(Point2[] patterns) {
        Point2 point;
        Point2 point2;
        Point2 point3;
        Point2 point4 = patterns[0];
        Point2 point5 = patterns[1];
        Point2 point6 = patterns[2];
        float distance = distance(point4, point5);
        float distance2 = distance(point5, point6);
        float distance3 = distance(point4, point6);
        // Side p5–p6 is longest, so p4 is the vertex opposite it; for (0,0),(1,0),(0,1) the sides
        // are 1, √2 and 1, which picks (0,0).
        if (distance2 >= distance && distance2 >= distance3) {
            point2 = point4;
            point = point5;
            point3 = point6;
        } else if (distance3 < distance2 || distance3 < distance) {
            point2 = point6;
            point = point4;
            point3 = point5;
        } else {
            point2 = point5;
            point = point4;
            point3 = point6;
        }
        // A negative cross product of (point3 − point2) and (point − point2) swaps the outer
        // points; with point2=(0,0), point=(1,0), point3=(0,1) it gives −1, so the output becomes
        // [(0,1),(0,0),(1,0)].
        if ((((point3.x - point2.x) * (point.y - point2.y)) - ((point3.y - point2.y) * (point.x - point2.x))) < 0.0f) {
            Point2 point7 = point;
            point = point3;
            point3 = point7;
        }
        patterns[0] = point;
        patterns[1] = point2;
        patterns[2] = point3;
    }

    public static float distance(Point2 a, Point2 b) {
        return (float) Math.sqrt((double) (((a.x - b.x) * (a.x - b.x)) + ((a.y - b.y) * (a.y - b.y))));
    }
}
