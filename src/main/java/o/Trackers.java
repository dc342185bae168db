package o;

/**
 * Holds the ScreenTracker type given to each ScreenModels.ScreenBundle.
 */
public final class Trackers {
    private Trackers() {
    }

    /**
     * Tracker given to each ScreenBundle.
     */
    public interface ScreenTracker {
    }
}
