/*
 * Feature implementation that returns true on every isEnabled call.
 */
package app;

public final class EnabledFeature implements Feature {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
