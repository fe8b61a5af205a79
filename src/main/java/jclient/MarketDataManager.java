package jclient;

/**
 * Returned by {@link AppContext#getMarketDataManager()}.
 */
public class MarketDataManager {

    /**
     * Asks for the contract with the conid; the listener is told of it as an updated instrument
     * once it is known. A contract the session does not hold is only logged.
     */
    public void requestContract(int conid, jfix.SecurityType secType, final trader.common.data.ItemListener listener) {
        // The reply may come on another thread; the listener is called from it.
        AppContext.getInstance().getContractManager().requestContract(conid, secType, new trader.common.data.ContractRequestCallback() {
            @Override
            public void onSuccess(Contract2 contract) {
                listener.onItemUpdated(contract);
            }

            @Override
            public void onFailure(String reason) {
                // On failure only this log line is written; the listener is never told.
                jutils.StringUtils.log("MarketDataManager: " + reason);
            }
        });
    }

    /**
     * Asks for the currency pair of the two currencies on the exchange; a callback that is a
     * contract listener gets the pair (see ContractManager.requestFxPair).
     */
    public void requestFx(String baseCurrency, String currency, String exchange, rallero.MarketDataSettings options,
            trader.common.data.DataCallback callback, boolean interactive) {
        // A callback that is not a contract listener is never answered.
        if (callback instanceof trader.common.data.ContractListener) {
            // The options are not passed on; null goes in their place.
            AppContext.getInstance().getContractManager().requestFxPair(baseCurrency, currency, exchange, null,
                    (trader.common.data.ContractListener) callback, interactive);
        }
    }

    /**
     * Final, so every caller shares and changes the same filter.
     */
    private final rallero.SubscriptionFilter subscriptionFilter = new rallero.SubscriptionFilter();

    /** Which contracts market-data updates are handed to. */
    public rallero.SubscriptionFilter getSubscriptionFilter() {
        return subscriptionFilter;
    }

    /**
     * Final, so every caller sees the same subscriptions.
     */
    private final MarketDataSubscriptions subscriptions = new MarketDataSubscriptions();

    /** The contracts market data is subscribed for. */
    public MarketDataSubscriptions getSubscriptions() {
        return subscriptions;
    }
}
