package trader.quotematrix;

/**
 * Work a quote matrix panel keeps until its columns can take it; it is retried on each refresh.
 */
interface PendingAction {

    /** Applies the work to the panel; false when the panel is not ready and the work must wait. */
    boolean tryApply(QuoteMatrixPanel panel);
}
