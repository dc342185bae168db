package o;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

/**
 * The task IOUtil.schedule hands to its executor.
 */
final class SchedulerTasks {
    private SchedulerTasks() {
    }

    static final class ScheduleRunnable implements Runnable {
        private final IOUtil scheduler;
        private final TransportContext context;
        private final TransportScheduleCallback callback;
        private final EventInternal event;

        ScheduleRunnable(IOUtil scheduler, TransportContext context, TransportScheduleCallback callback, EventInternal event) {
            this.scheduler = scheduler;
            this.context = context;
            this.callback = callback;
            this.event = event;
        }

        @Override
        public final void run() {
            // Already on the scheduler's executor: datatransport's own DefaultScheduler does the
            // work, run in place on this thread, with the scheduler's registry, work scheduler,
            // store and guard.
            new DefaultScheduler(Runnable::run, scheduler.refreshing, scheduler.scaleSource,
                    scheduler.translateSource, scheduler.pathData).schedule(context, event, callback);
        }
    }
}
