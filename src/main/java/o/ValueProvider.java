/*
 * Deprecated provider interface whose single method returns a ProvidedValue.
 */
package o;

@Deprecated
public interface ValueProvider extends BaseProvider {
    ProvidedValue provide();
}
