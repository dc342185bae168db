package o;

/**
 * What OnResultListener.onResult receives.
 */
public interface Result {
}
