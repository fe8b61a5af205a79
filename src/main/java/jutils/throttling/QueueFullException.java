package jutils.throttling;

/**
 * A client's queue holds as many requests as it may.
 */
public class QueueFullException extends Exception {
    private static final long serialVersionUID = 1L;

    public QueueFullException(String message) {
        super(message);
    }
}
