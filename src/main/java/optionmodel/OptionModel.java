package optionmodel;

/**
 * The option model; the one constructed last is the one that getInstance returns.
 */
public class OptionModel {

    /**
     * Set by every constructor call, so each new model replaces the previous one as the instance.
     */
    private static OptionModel instance;

    public OptionModel() {
        instance = this;
    }

    /** Whether the application factory has created the model yet. */
    public static boolean isLoaded() {
        return instance != null;
    }

    /**
     * The concurrent set lets views subscribe and unsubscribe from any thread.
     */
    private final java.util.Set<String> subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Whether the view under the key takes the model's updates. */
    public boolean isSubscribed(String key) {
        return subscribed.contains(key);
    }

    public void setSubscribed(String key, boolean on) {
        if (on) {
            subscribed.add(key);
        } else {
            subscribed.remove(key);
        }
    }

    /** The view under the key takes no more of the model's updates. */
    public void unsubscribe(String key) {
        // Same as setSubscribed(key, false).
        subscribed.remove(key);
    }

    /** The model that the application factory created last. */
    public static OptionModel getInstance() {
        return instance;
    }

    /** Feeds the listener from the option's market data of the given type. */
    public void subscribe(jclient.Instrument2 option, Object listener, jccp.MarketDataType type) {
        // An option without market data is skipped silently, and the listener then receives
        // nothing.
        jclient.AuctionData data = option.getMarketData();
        if (data != null) {
            data.subscribe(listener, 100);
        }
    }

    /** Stops feeding the listener from the option's market data of the given type. */
    public void unsubscribe(jclient.Instrument2 option, Object listener, jccp.MarketDataType type) {
        // Nothing happens if the option has no market data.
        jclient.AuctionData data = option.getMarketData();
        if (data != null) {
            data.unsubscribe(listener);
        }
    }
}
