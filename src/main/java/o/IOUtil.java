/*
 * Combines stream helpers with an event scheduler for the data transport runtime. closeQuietly and
 * readLines both wrap IOException in MockitoException: closeQuietly then discards it, while
 * readLines lets it propagate. As a Scheduler, the injected instance hands each event, with its
 * context and callback, to the executor as a runnable that also receives this object. The public
 * fields hold the backend registry, work scheduler, event store and synchronization guard.
 * NoOpRunnable is one shared runnable that does nothing.
 */
package o;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import org.mockito.exceptions.base.MockitoException;

public final class IOUtil implements Scheduler {
    /**
     * Named after TransportRuntime's class rather than this one.
     */
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(TransportRuntime.class.getName());
    private Executor executor;
    public BackendRegistry refreshing;

    public WorkScheduler scaleSource;

    public EventStore translateSource;

    public SynchronizationGuard pathData;

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is accepted and does nothing.
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // Caught just below, so the close failure is discarded; runtime exceptions
                    // thrown by close are not caught and still escape.
                    throw new MockitoException("Problems closing stream: " + String.valueOf(closeable), e);
                }
            }
        } catch (MockitoException e) {
            // failures while closing are deliberately ignored
        }

    }

    public static Collection<String> readLines(InputStream stream) {
        List<String> lines = new LinkedList<>();
        // Decodes with the platform default charset and never closes the stream, so the caller
        // keeps ownership of it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

        try {
            while(true) {
                // Null marks the end of the stream; an empty stream yields an empty list.
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                lines.add(line);
            }
        } catch (IOException e) {
            // Unlike closeQuietly, a read failure reaches the caller as an unchecked exception.
            throw new MockitoException(
                    "Problems reading from: " + String.valueOf(stream),
                    e);
        }

        return lines;
    }

    @Inject
    public IOUtil(
            final Executor executor, final BackendRegistry refreshing_, final WorkScheduler scaleSource_,
            final EventStore translateSource_, final SynchronizationGuard pathData_) {
        this.executor = executor;
        refreshing = refreshing_;
        scaleSource = scaleSource_;
        translateSource = translateSource_;
        pathData = pathData_;
    }


    @Override
    public final void schedule(
            final TransportContext string, final EventInternal sharedRefVTree, final TransportScheduleCallback message) {
        // Runs on the injected executor, so schedule may return before the event is handled.
        executor.execute(
                new SchedulerTasks.ScheduleRunnable(this, string, message, sharedRefVTree));
    }

    /**
     * Leaves every field unset, including the executor that schedule uses.
     */
    public IOUtil() {
    }

    public static final class NoOpRunnable implements Runnable {

        /**
         * The only instance, since the constructor is private.
         */
        public static final NoOpRunnable INSTANCE = new NoOpRunnable();

        private NoOpRunnable() {
            super();
        }

        @Override
        public final void run() {
        }
    }
}
