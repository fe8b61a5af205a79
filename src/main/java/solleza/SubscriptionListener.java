package solleza;

import solleza.data.DataEvent;

/**
 * Told of each data update of a chart data subscription.
 */
public interface SubscriptionListener {
    /**
     * Called on the publishing thread, outside the subscription's lock.
     */
    void onDataUpdate(DataEvent event);
}
