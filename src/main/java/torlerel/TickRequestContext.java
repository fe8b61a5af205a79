package torlerel;

import jclient.Contract2;
import jclient.MarketDataRequest;

/**
 * What a generic-tick subscriber delivers to: the market-data request and its contract.
 */
public class TickRequestContext {
    private final MarketDataRequest request;
    private final Contract2 contract;

    public TickRequestContext(MarketDataRequest request, Contract2 contract) {
        this.request = request;
        this.contract = contract;
    }

    public MarketDataRequest getRequest() {
        return request;
    }

    public Contract2 getContract() {
        return contract;
    }

    /**
     * Copy-on-write, so callers can iterate while subscribers are added or removed.
     */
    private final java.util.List<TorleRelSubscriber> subscribers = new java.util.concurrent.CopyOnWriteArrayList<TorleRelSubscriber>();

    /** The generic-tick subscribers of the request. */
    public java.util.List<TorleRelSubscriber> getSubscribers() {
        // This is the live list, not a copy.
        return subscribers;
    }

    public void addSubscriber(TorleRelSubscriber subscriber) {
        // A subscriber is kept only once, by equals.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(TorleRelSubscriber subscriber) {
        // Removing a subscriber that is not in the list does nothing.
        subscribers.remove(subscriber);
    }
}
