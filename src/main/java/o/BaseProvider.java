package o;

/**
 * Base of ValueProvider; it declares no members.
 */
public interface BaseProvider {
}
