package o;

/**
 * The guideline type that ViewListener.onSelected receives.
 */
public interface Guideline {
}
