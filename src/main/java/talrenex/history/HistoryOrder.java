package talrenex.history;

/**
 * The completed orders that a blink type looks at to decide how the completed orders button
 * blinks.
 */
public interface HistoryOrder {
    /** Whether any of the newly completed orders was cancelled by the system. */
    boolean isCancelledBySystem();
}
