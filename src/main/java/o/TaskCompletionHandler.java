/*
 * Completion listener for a Play services Task that acts only when the task succeeded, handing it
 * with this handler to a CompletionRunnable on the given executor. Failed or canceled tasks are
 * ignored.
 */
package o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Runs a CompletionRunnable on the executor when a task succeeds and a callback is set.
 */
public final class TaskCompletionHandler<ResultT> implements OnCompleteListener<ResultT> {

    public final Object lock;

    private final Executor executor;
    public final OnSuccessListener<? super ResultT> callback;

    public TaskCompletionHandler(Executor executor, OnSuccessListener<? super ResultT> callback) {
        lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if (task.isSuccessful()) {
            // The callback null check runs under the lock.
            synchronized(this.lock) {
                if (this.callback == null) {
                    // Without a callback nothing is scheduled.
                    return;
                }
            }

            this.executor.execute(new CompletionRunnable(this, task));

        }
    }
}
