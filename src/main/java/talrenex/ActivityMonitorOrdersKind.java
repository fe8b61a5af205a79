package talrenex;

/**
 * Gives the order label an execution shows: for a trade, and for a row of the executions table.
 */
interface ActivityMonitorOrdersKind {

    String labelOf(Trade order);

    /**
     * The label for a row of the executions table rather than for a trade.
     */
    String textOf(ExecutionRow source);
}
