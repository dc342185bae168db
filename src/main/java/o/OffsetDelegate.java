/*
 * Treatment wrapper that subtracts a fixed offset from the position before calling the delegate.
 * Value, factor and target pass through unchanged, and isEnabled mirrors the delegate.
 */
package o;

/**
 * Shifts the second coordinate by a fixed offset before delegating.
 */
public final class OffsetDelegate extends Treatment {
    private final Treatment delegate;
    private final float offset;

    public OffsetDelegate(Treatment delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final void apply(float value, float position, float factor, TreatmentTarget target) {
        // Example: with offset 2.0, a position of 5.0 reaches the delegate as 3.0.
        this.delegate.apply(value, position - this.offset, factor, target);
    }

    @Override
    final boolean isEnabled() {
        return this.delegate.isEnabled();
    }
}
