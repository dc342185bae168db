package o;

/**
 * Autologging passed as a CachedSource to ScreenModels.ScreenState.
 */
public interface Autologging {
}
