package jclient;

/**
 * Returned by {@link AppContext#getTradeFeed()}.
 */
public class TradeFeed extends ListenerSet {
    private boolean initialized;

    /** Readies the feed before the first listener is added; later calls do nothing. */
    public synchronized void init() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Hands a trade of the session to each listener that follows executions. */
    public void onExecution(talrenex.Trade trade) {
        for (Object listener : getListeners()) {
            if (listener instanceof talrenex.ExecutionListener) {
                ((talrenex.ExecutionListener) listener).onExecution(trade, false);
            }
        }
    }
}
