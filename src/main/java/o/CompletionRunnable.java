package o;

import com.google.android.gms.tasks.Task;

/**
 * Posted by TaskCompletionHandler for a successful task: hands the task's result to the
 * handler's callback, checked again under the handler's lock.
 */
final class CompletionRunnable implements Runnable {
    private final TaskCompletionHandler handler;
    private final Task task;

    CompletionRunnable(TaskCompletionHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.handler.lock) {
            if (this.handler.callback != null) {
                this.handler.callback.onSuccess(this.task.getResult());
            }
        }
    }
}
