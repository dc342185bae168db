package o;

/**
 * Handle on a Source that is passed on without reading it.
 */
public interface CachedSource {
}
