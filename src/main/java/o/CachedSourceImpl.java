package o;

/**
 * CachedSource that holds the Source it wraps; the source is not read when the handle is made.
 */
public final class CachedSourceImpl<T> implements CachedSource {
    private final Source<T> source;

    public CachedSourceImpl(Source<T> source) {
        this.source = source;
    }
}
