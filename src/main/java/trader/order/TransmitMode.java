package trader.order;

import jclient.Order;

/**
 * How an order built by a hotkey is sent on: DEFAULT just sends it; a hotkey's callback given as
 * the mode is also told of the order created.
 */
public interface TransmitMode {
    /**
     * Overrides nothing, so orders it sends are never reported to anyone.
     */
    TransmitMode DEFAULT = new TransmitMode() {
    };

    /** The order has been created for the hotkey. */
    default void onOrderCreated(Order order) {
    }
}
