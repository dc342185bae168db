/*
 * Builds a new ScreenModels.ScreenBundle on every get call from eight sources. Seven sources are
 * asked for their value immediately, in field order; the host source is not read but passed on as
 * a CachedSource, so the bundle decides when the host is fetched.
 */
package o;

/**
 * Creates {@link ScreenModels.ScreenBundle} instances from their sources.
 */
public final class ScreenBundleFactory implements Source {
    private final Source<Repositories.ScreenRepository> repositorySource;

    private final Source<Host> hostSource;

    private final Source<ScreenModels.ScreenState> stateSource;

    private final Source<Mappers.ScreenMapper> mapperSource;

    private final Source<Trackers.ScreenTracker> trackerSource;

    private final Source<Validators.FormValidator> validatorSource;

    private final Source<Launchers.Launcher> launcherSource;

    private final Source<Routers.ScreenRouter> routerSource;

    /**
     * Because the class implements Source without a type argument, get returns Object and each
     * value is cast to the bundle's parameter type.
     */
    @Override
    public final Object get() {
        Object repository = repositorySource.get();
        Source<Host> source = hostSource;
        CachedSource host;
        // A source that is already a CachedSource is reused as is; any other is wrapped in a new
        // CachedSourceImpl on each call, so two bundles never share that wrapper. A null
        // hostSource fails instanceof, reaches requireNonNull and throws NullPointerException.
        if (source instanceof CachedSource) {
            host = (CachedSource) source;
        } else {
            java.util.Objects.requireNonNull(source);
            host = new CachedSourceImpl<>(source);
        }
        Object state = stateSource.get();
        Object mapper = mapperSource.get();
        Object tracker = trackerSource.get();
        Object validator = validatorSource.get();
        Object launcher = launcherSource.get();
        Object router = routerSource.get();
        return new ScreenModels.ScreenBundle((Repositories.ScreenRepository) repository, host,
                (ScreenModels.ScreenState) state, (Mappers.ScreenMapper) mapper,
                (Trackers.ScreenTracker) tracker, (Validators.FormValidator) validator,
                (Launchers.Launcher) launcher, (Routers.ScreenRouter) router);
    }

    /**
     * Stores the sources only; none is read until get is called.
     */
    public ScreenBundleFactory(Source<Repositories.ScreenRepository> repositorySource, Source<Host> hostSource,
            Source<ScreenModels.ScreenState> stateSource, Source<Mappers.ScreenMapper> mapperSource,
            Source<Trackers.ScreenTracker> trackerSource, Source<Validators.FormValidator> validatorSource,
            Source<Launchers.Launcher> launcherSource, Source<Routers.ScreenRouter> routerSource) {
        this.repositorySource = repositorySource;
        this.hostSource = hostSource;
        this.stateSource = stateSource;
        this.mapperSource = mapperSource;
        this.trackerSource = trackerSource;
        this.validatorSource = validatorSource;
        this.launcherSource = launcherSource;
        this.routerSource = routerSource;
    }
}
