package o;

/**
 * What ValueProvider.provide returns.
 */
public interface ProvidedValue {
}
