package obtator.jconnection;

/**
 * What the login thread drives: the connect attempt, its backoff and its status text.
 */
public interface ConnectionHandler {
    /**
     * Failures are thrown to the login thread.
     */
    void connect() throws Exception;

    /** The login gave up with this reason. */
    void reportFailure(String reason);

    void setStatusText(String text);

    void setReconnecting(boolean reconnecting);

    /**
     * Starts the delays of getBackoffDelay over from the beginning.
     */
    void resetBackoff();

    /** Milliseconds to wait before the next attempt. */
    int getBackoffDelay();
}
