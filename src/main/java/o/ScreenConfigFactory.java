/*
 * Builds a new ScreenModels.ScreenState on every get call. The builder and mutex sources are read
 * immediately, while the host and autologging sources are passed on unread as CachedSource
 * instances, each reused if already cached or else wrapped in a fresh CachedSourceImpl.
 */
package o;

/**
 * Creates {@link ScreenModels.ScreenState} instances from their sources.
 */
public final class ScreenConfigFactory implements Source {
    private final Source<ScreenModels.FactoryBuilder> builderSource;

    private final Source<Host> hostSource;

    private final Source<Autologging> autologgingSource;

    private final Source<ScreenModels.HalfMutex> mutexSource;

    @Override
    public final Object get() {
        Object builder = builderSource.get();
        Source<Host> source = hostSource;
        CachedSource host;
        if (source instanceof CachedSource) {
            host = (CachedSource) source;
        } else {
            java.util.Objects.requireNonNull(source);
            host = new CachedSourceImpl<>(source);
        }
        Source<Autologging> loggingSource = autologgingSource;
        CachedSource autologging;
        // Same rule as for the host: a null autologgingSource fails instanceof and requireNonNull
        // throws NullPointerException before the mutex source is read.
        if (loggingSource instanceof CachedSource) {
            autologging = (CachedSource) loggingSource;
        } else {
            java.util.Objects.requireNonNull(loggingSource);
            autologging = new CachedSourceImpl<>(loggingSource);
        }
        Object mutex = mutexSource.get();
        return new ScreenModels.ScreenState((ScreenModels.FactoryBuilder) builder, host, autologging,
                (ScreenModels.HalfMutex) mutex);
    }

    /**
     * Stores the four sources; nothing is fetched until get.
     */
    public ScreenConfigFactory(Source<ScreenModels.FactoryBuilder> builderSource, Source<Host> hostSource,
            Source<Autologging> autologgingSource, Source<ScreenModels.HalfMutex> mutexSource) {
        this.builderSource = builderSource;
        this.hostSource = hostSource;
        this.autologgingSource = autologgingSource;
        this.mutexSource = mutexSource;
    }
}
