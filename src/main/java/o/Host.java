package o;

/**
 * Host passed as a CachedSource to ScreenModels.ScreenBundle and ScreenModels.ScreenState.
 */
public interface Host {
}
