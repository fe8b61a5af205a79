package jclient;

/**
 * Returned by {@link PmKind#getFeed()}: the subscriptions to the quote of an RFQ contract. Each
 * subscription's listener hears of the quote's updates until it is unsubscribed.
 */
public class PmFeed {

    private final PmKind quote;
    /**
     * Raw set of InverseFormat entries; created lazily by subscribe.
     */
    private java.util.Set keys;

    public PmFeed(PmKind quote) {
        this.quote = quote;
    }

    /** The subscriptions made, as trader.action.rfq.InverseFormat keys; null before the first. */
    public java.util.Set getKeys() {
        return keys;
    }

    public void setKeys(java.util.Set keys) {
        this.keys = keys;
    }

    /** Subscribes the listener to the quote's updates under the key. */
    @SuppressWarnings("unchecked")
    public synchronized void subscribe(String key, ChangeListener2 listener) {
        // A LinkedHashSet keeps the subscriptions in the order they were made.
        if (keys == null) {
            keys = new java.util.LinkedHashSet();
        }
        // The entry keeps the listener, so unsubscribe can detach it from the quote later.
        keys.add(new trader.action.rfq.InverseFormat(key, listener));
        // Without a quote the subscription is recorded, but its listener hears nothing.
        if (quote != null) {
            quote.addListener(listener);
        }
    }

    /** Ends the subscription: its listener hears of no more updates. */
    public synchronized void unsubscribe(trader.action.rfq.InverseFormat subscription) {
        if (keys != null) {
            keys.remove(subscription);
        }
        if (quote != null) {
            quote.removeListener(subscription.getListener());
        }
    }
}
