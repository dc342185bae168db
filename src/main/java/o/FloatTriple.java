/*
 * Adds a final third float to the two values passed to Point2's constructor.
 */
package o;

public final class FloatTriple extends Point2 {
    public final float third;

    public FloatTriple(float first, float second, float third) {
        super(first, second);
        this.third = third;
    }
}
