package o;

/**
 * Holds the message types.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * A status code with its reason text.
     */
    public static class Message {
        public final int status;
        public final String reason;

        public Message(int status, String reason) {
            this.status = status;
            this.reason = reason;
        }
    }
}
