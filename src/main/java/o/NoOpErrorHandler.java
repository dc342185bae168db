/*
 * Error handler whose handle method discards both throwables without acting.
 */
package o;

public final class NoOpErrorHandler extends ErrorHandler {
    @Override // o.ErrorHandler
    public void handle(Throwable w, Throwable errorData) {
    }
}
