/*
 * Platform hook that records a suppressed exception by calling Throwable.addSuppressed on the
 * target.
 */
package o;

public final class ErrorDialogFragment extends kotlin.internal.PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
