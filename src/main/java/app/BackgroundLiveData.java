/*
 * Keeps a LiveData filled with a value that compute() produces off the main thread on an executor.
 * Two flags coordinate the work: missed marks that a new value is needed, and computing lets only
 * one run of computeRunnable compute at a time. Computing starts when the LiveData gains an active
 * observer, and when refreshRunnable flags a refresh while observers are active. A refresh made
 * with no observers stays flagged until the next activation.
 */
package app;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundLiveData<T> {
    final Executor executor;
    public final LiveData<T> liveData;
    /**
     * Starts true so the first activation computes even if no refresh was ever requested.
     */
    final AtomicBoolean missed = new AtomicBoolean(true);
    final AtomicBoolean computing = new AtomicBoolean(false);
    final Runnable computeRunnable = new Runnable() {
        @Override
        public final void run() {
            boolean computed;
            do {
                computed = false;
                if (BackgroundLiveData.this.computing.compareAndSet(false, true)) {
                    Object obj = null;
                    try {
                        // Refreshes flagged during one compute collapse into one more round, and
                        // only the last result is posted.
                        while (BackgroundLiveData.this.missed.compareAndSet(true, false)) {
                            obj = BackgroundLiveData.this.compute();
                            computed = true;
                        }
                        if (computed) {
                            ((MutableLiveData<T>) BackgroundLiveData.this.liveData).postValue((T) obj);
                        }
                    } finally {
                        // Released even if compute throws, so later runs can still claim the flag;
                        // missed was already cleared by then.
                        BackgroundLiveData.this.computing.set(false);
                    }
                }
                // If nothing was computed, either no refresh was pending or another run holds
                // computing and will see the flag. Rechecking missed after releasing computing
                // catches a refresh whose own run failed to claim computing while this one held
                // it.
                if (!computed) {
                    return;
                }
            } while (BackgroundLiveData.this.missed.get());
        }
    };
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            boolean isActive = BackgroundLiveData.this.liveData.hasActiveObservers();
            // Schedules only when no refresh was pending and liveData has active observers.
            if (BackgroundLiveData.this.missed.compareAndSet(false, true) && isActive) {
                BackgroundLiveData.this.executor.execute(BackgroundLiveData.this.computeRunnable);
            }
        }
    };

    protected abstract T compute();

    public BackgroundLiveData(Executor executor) {
        this.executor = executor;
        this.liveData = new MutableLiveData<T>() {
            @Override
            protected final void onActive() {
                BackgroundLiveData.this.executor.execute(BackgroundLiveData.this.computeRunnable);
            }
        };
    }

    public BackgroundLiveData() {
        this(ArchTaskExecutor.getIOThreadExecutor());
    }
}
