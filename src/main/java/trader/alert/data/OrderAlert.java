package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * An alert raised for an order (for example a fill); it stays unacknowledged until the user
 * acknowledges the order.
 */
public class OrderAlert extends Alert {

    /**
     * Shared by every instance and guarded by its own monitor. An alert stays here from
     * construction until its order is acknowledged.
     */
    private static final List<OrderAlert> open = new ArrayList<>();

    private final Order order;
    private boolean acknowledged;

    public OrderAlert(Order order) {
        super(false);
        this.order = order;
        synchronized (open) {
            open.add(this);
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Acknowledges every open alert of the order. */
    public static void acknowledge(Order order) {
        synchronized (open) {
            // Iterates over a copy, so removing from open inside the loop can't throw
            // ConcurrentModificationException.
            for (OrderAlert alert : new ArrayList<>(open)) {
                // Orders match by identity; an equal but distinct Order object is not
                // acknowledged.
                if (alert.order == order) {
                    alert.acknowledged = true;
                    open.remove(alert);
                }
            }
        }
    }
}
