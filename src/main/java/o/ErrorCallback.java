/*
 * Callback contract that receives an exception when an operation fails.
 */
package o;

public interface ErrorCallback
{
    void onError(final Exception exception);
}
