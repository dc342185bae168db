package o;

/**
 * Holds the FormValidator type given to each ScreenModels.ScreenBundle.
 */
public final class Validators {
    private Validators() {
    }

    /**
     * Validator given to each ScreenBundle.
     */
    public interface FormValidator {
    }
}
