package app;

import android.content.Context;

/**
 * Holds the executor that BroadcastExecutorFactory builds.
 */
public final class BroadcastSupport {
    private BroadcastSupport() {
    }

    /**
     * Executor built from a Context and a scheduler.
     */
    public static final class BroadcastExecutor {
        /** Static field that BroadcastExecutorFactory reads before it builds an instance. */
        public static final Object DEFAULT = new Object();

        private final Context context;
        private final TaskScheduling.Scheduler scheduler;

        public BroadcastExecutor(Context context, TaskScheduling.Scheduler scheduler) {
            this.context = context;
            this.scheduler = scheduler;
        }
    }
}
