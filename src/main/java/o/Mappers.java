package o;

/**
 * Holds the ScreenMapper type given to each ScreenModels.ScreenBundle.
 */
public final class Mappers {
    private Mappers() {
    }

    /**
     * Mapper given to each ScreenBundle.
     */
    public interface ScreenMapper {
    }
}
