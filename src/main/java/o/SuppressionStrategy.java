package o;

/**
 * A way to record that one throwable suppressed another; SuppressedExceptionHandler is one.
 */
public abstract class SuppressionStrategy {
    public abstract void read(Throwable exception, Throwable suppressed);
}
