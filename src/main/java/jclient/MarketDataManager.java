package jclient;

/**
 * Returned by {@link AppContext#getMarketDataManager()}.
 */
public class MarketDataManager {

    private final rallero.SubscriptionFilter subscriptionFilter = new rallero.SubscriptionFilter();

    /** Which contracts market-data updates are handed to. */
    public rallero.SubscriptionFilter getSubscriptionFilter() {
        return subscriptionFilter;
    }

    private final MarketDataSubscriptions subscriptions = new MarketDataSubscriptions();

    /** The contracts market data is subscribed for. */
    public MarketDataSubscriptions getSubscriptions() {
        return subscriptions;
    }
}
