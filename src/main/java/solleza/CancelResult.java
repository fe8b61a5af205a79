package solleza;

/**
 * What cancelling a history query task did.
 */
public enum CancelResult {
    /** The task was running; its pending queries are dropped. */
    CANCELLED,
    /** The task had not started, so nothing was sent. */
    NOT_STARTED,
    /** The task had all its answers already. */
    COMPLETED
}
