package o;

/**
 * Holds the ScreenRepository type given to each ScreenModels.ScreenBundle.
 */
public final class Repositories {
    private Repositories() {
    }

    /**
     * Repository given to each ScreenBundle.
     */
    public interface ScreenRepository {
    }
}
