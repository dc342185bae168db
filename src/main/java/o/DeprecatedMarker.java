/*
 * Declares an empty marker interface that is flagged as deprecated.
 */
package o;

@Deprecated
public interface DeprecatedMarker {
}
