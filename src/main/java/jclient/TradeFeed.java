package jclient;

/**
 * Returned by {@link AppContext#getTradeFeed()}.
 */
public class TradeFeed extends ListenerSet {
    private boolean initialized;

    /** Readies the feed before the first listener is added; later calls do nothing. */
    public synchronized void init() {
        // A second call sets the same flag again, so it changes nothing.
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Told of each trade of the session. */
    public interface Listener {
        void onTrade(TradeEvent event);
    }

    /**
     * Takes a trade of the session as its contract's last traded price, then hands it to each
     * listener that follows executions and tells each that follows trades.
     */
    public void onExecution(talrenex.Trade trade) {
        // Runs before any listener, so listeners already see the new last price.
        AppContext.getInstance().getContractRegistry().lookup(trade.getConid(), trade.getSymbol()).getTradeInfo().setLastPrice(trade.getPrice());
        for (Object listener : getListeners()) {
            // A listener of both kinds gets both calls, the execution first; each trade gets a new
            // event.
            if (listener instanceof talrenex.ExecutionListener) {
                ((talrenex.ExecutionListener) listener).onExecution(trade, false);
            }
            if (listener instanceof Listener) {
                ((Listener) listener).onTrade(new TradeEvent());
            }
        }
    }
}
