package trader.order;

import jclient.Order;
import jclient.OrderCreator;

import belvalio.OrderDefault;

/**
 * Routes a new order through SMART when its defaults ask for smart routing, its contract can be
 * smart-routed and it has no destinations of its own; then tells the listener that the defaults
 * are in place.
 */
public final class SmartRoutingDefaultCreator {
    private SmartRoutingDefaultCreator() {
    }

    public static void apply(Order order, OrderCreator creator, OrderDefault defaults, DefaultsListener listener) {
        if (defaults != null && defaults.isRoutingEnabled() && defaults.isSmartRouting()
                && order.getContract() != null && order.getContract().isSmartRoutable()
                && !order.getDestinations().hasEntries()) {
            order.setExchange("SMART");
            // Set on both the order and the creator so the two agree on the exchange.
            creator.setExchange("SMART");
        }
        // The listener is told whether or not SMART was applied.
        if (listener != null)
            listener.onDefaultsApplied(order);
    }
}
