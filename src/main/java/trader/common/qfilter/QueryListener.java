package trader.common.qfilter;

/**
 * Told when a new search query is entered.
 */
public interface QueryListener {

    /**
     * Called once for each query entered, with the new text in the event.
     */
    void queryChanged(QueryEvent event);
}
