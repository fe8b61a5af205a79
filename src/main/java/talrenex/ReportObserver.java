package talrenex;

/** Receives the executions of a report source: each execution, then the end of a load. */
public interface ReportObserver {

    /**
     * Called once for each execution of a load.
     */
    void onOrderUpdate(Trade trade, boolean fromSave);

    /**
     * Follows the last onOrderUpdate of a load.
     */
    void onEndOfLoop();
}
