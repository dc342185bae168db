package o;

/**
 * Receives an error together with the error data that came with it.
 */
public abstract class ErrorHandler {
    public abstract void handle(Throwable w, Throwable errorData);
}
