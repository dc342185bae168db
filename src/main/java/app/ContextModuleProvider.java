package app;

import android.content.Context;

/**
 * Provides the Context held by its module.
 */
public final class ContextModuleProvider implements ValueProvider<Context> {
    public final ContextModule module;

    public ContextModuleProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.context;
    }

    /**
     * Holds the Context that the provider hands out.
     */
    public static final class ContextModule {
        public Context context;
    }
}
