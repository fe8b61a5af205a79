package jfix;

/**
 * The answer to a position or cash transfer: the error, or none when it was done.
 */
public class TransferResult {
    /**
     * Null when the transfer succeeded; it is set only by the constructor.
     */
    private final String error;

    public TransferResult(String error) {
        this.error = error;
    }

    /** Why the transfer failed; null when it succeeded. */
    public String getError() {
        return error;
    }
}
