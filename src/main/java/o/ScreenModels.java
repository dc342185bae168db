package o;

/**
 * Holds the screen state and bundle that ScreenConfigFactory and ScreenBundleFactory build.
 */
public final class ScreenModels {
    private ScreenModels() {
    }

    /**
     * Builder given to each ScreenState.
     */
    public interface FactoryBuilder {
    }

    /**
     * Mutex given to each ScreenState.
     */
    public interface HalfMutex {
    }

    /**
     * State built from a builder, host and autologging handles, and a mutex.
     */
    public static final class ScreenState {
        private final FactoryBuilder builder;
        private final CachedSource host;
        private final CachedSource autologging;
        private final HalfMutex mutex;

        public ScreenState(FactoryBuilder builder, CachedSource host, CachedSource autologging, HalfMutex mutex) {
            this.builder = builder;
            this.host = host;
            this.autologging = autologging;
            this.mutex = mutex;
        }
    }

    /**
     * Bundle of a screen's repository, host handle, state, mapper, tracker, validator, launcher
     * and router.
     */
    public static final class ScreenBundle {
        private final Repositories.ScreenRepository repository;
        private final CachedSource host;
        private final ScreenState state;
        private final Mappers.ScreenMapper mapper;
        private final Trackers.ScreenTracker tracker;
        private final Validators.FormValidator validator;
        private final Launchers.Launcher launcher;
        private final Routers.ScreenRouter router;

        public ScreenBundle(Repositories.ScreenRepository repository, CachedSource host, ScreenState state,
                Mappers.ScreenMapper mapper, Trackers.ScreenTracker tracker, Validators.FormValidator validator,
                Launchers.Launcher launcher, Routers.ScreenRouter router) {
            this.repository = repository;
            this.host = host;
            this.state = state;
            this.mapper = mapper;
            this.tracker = tracker;
            this.validator = validator;
            this.launcher = launcher;
            this.router = router;
        }
    }
}
