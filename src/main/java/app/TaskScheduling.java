package app;

/**
 * Holds the scheduler type that BroadcastExecutorFactory passes to each BroadcastExecutor.
 */
public final class TaskScheduling {
    private TaskScheduling() {
    }

    /**
     * Scheduler given to each BroadcastExecutor.
     */
    public interface Scheduler {
    }
}
