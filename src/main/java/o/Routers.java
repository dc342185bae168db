package o;

/**
 * Holds the ScreenRouter type given to each ScreenModels.ScreenBundle.
 */
public final class Routers {
    private Routers() {
    }

    /**
     * Router given to each ScreenBundle.
     */
    public interface ScreenRouter {
    }
}
