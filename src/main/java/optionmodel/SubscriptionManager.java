package optionmodel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the option-model subscriptions that are open, by their key.
 */
public class SubscriptionManager {
    private static final SubscriptionManager INSTANCE = new SubscriptionManager();

    /**
     * The concurrent set throws on a null key, because ConcurrentHashMap keys cannot be null.
     */
    private final Set<Object> subscriptions = ConcurrentHashMap.newKeySet();

    public static SubscriptionManager getInstance() {
        return INSTANCE;
    }

    /** Opens the subscription and returns the handle to unsubscribe it with. */
    public Object subscribe(Object key) {
        // The key itself is the handle; subscribing an equal key twice keeps one entry, so one
        // unsubscribe closes both.
        subscriptions.add(key);
        return key;
    }

    public void unsubscribe(Object subscription) {
        subscriptions.remove(subscription);
    }

    public boolean isSubscribed(Object subscription) {
        return subscriptions.contains(subscription);
    }
}
