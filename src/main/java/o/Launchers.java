package o;

/**
 * Holds the Launcher type given to each ScreenModels.ScreenBundle.
 */
public final class Launchers {
    private Launchers() {
    }

    /**
     * Launcher given to each ScreenBundle.
     */
    public interface Launcher {
    }
}
