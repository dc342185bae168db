/*
 * Declares how tasks run, generally or on the main thread, and whether one is running.
 */
package o;

public abstract class RunnableExecutor {
    public abstract void execute(Runnable runnable);

    public abstract void executeOnMain(Runnable runnable);

    public abstract boolean isExecuting();
}
