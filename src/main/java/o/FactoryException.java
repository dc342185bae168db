/*
 * Unchecked exception carrying a message, an optional cause and an integer reason code.
 */
package o;

public final class FactoryException extends RuntimeException {
    /**
     * Holds -1 when a constructor without a reason argument is used; otherwise it holds the value
     * passed in.
     */
    public final int reason;

    public FactoryException(String namesId) {
        super(namesId);
        this.reason = -1;
    }

    public FactoryException(String namesId, Exception exception) {
        super(namesId, exception);
        this.reason = -1;
    }

    public FactoryException(String namesId, int reason) {
        super(namesId);
        this.reason = reason;
    }

    public FactoryException(String namesId, Exception exception, int reason) {
        super(namesId, exception);
        this.reason = reason;
    }
}
