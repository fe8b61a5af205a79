package talrenex;

/**
 * Told of each execution (or cancelled execution) of the orders it watches.
 */
public interface ExecutionListener {
    /**
     * Called for each execution report; cancelled marks a cancelled execution.
     */
    void onExecution(Trade trade, boolean cancelled);
}
