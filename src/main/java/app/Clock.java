/*
 * Single-method source of the current time as a long.
 */
package app;

public interface Clock {
    public abstract long now();
}
