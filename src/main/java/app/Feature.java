package app;

/**
 * A feature that reports whether it is enabled.
 */
public interface Feature {
    boolean isEnabled();
}
