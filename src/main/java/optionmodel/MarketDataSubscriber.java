package optionmodel;

/**
 * Told of each market data update of the contracts it subscribed to.
 */
public interface MarketDataSubscriber {
    /**
     * Called once per update, and one update may cover several contracts.
     */
    void onUpdate(MarketDataUpdate update);
}
