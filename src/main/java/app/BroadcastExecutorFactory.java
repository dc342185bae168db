/*
 * Builds a new broadcast executor on each get call. It takes the context from the module inside
 * the context provider and pulls a fresh scheduler from the scheduler provider.
 */
package app;

import android.content.Context;

import java.util.Objects;

public final class BroadcastExecutorFactory implements ValueProvider {
    private final ValueProvider<TaskScheduling.Scheduler> schedulerProvider;
    private final ValueProvider<Context> contextProvider;

    @Override
    public final Object get() {
        // Reads the executor's static field before the instance is built.
        Object ignored = BroadcastSupport.BroadcastExecutor.DEFAULT;
        // The context provider is cast to ContextModuleProvider and its module's context field is
        // read directly, so any other provider type throws ClassCastException.
        Context context = ((ContextModuleProvider) this.contextProvider).module.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        TaskScheduling.Scheduler scheduler = this.schedulerProvider.get();
        return new BroadcastSupport.BroadcastExecutor(context, scheduler);
    }

    public BroadcastExecutorFactory(ValueProvider<Context> contextProvider, ValueProvider<TaskScheduling.Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
    }
}
