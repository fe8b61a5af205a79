package norveza.order;

import jclient.Order;

/**
 * An order of the click trader changed.
 */
public class OrderChangedEvent {
    /**
     * A removal or a moved target comes as a subclass; listeners tell them apart by type.
     */
    private final Order order;

    public OrderChangedEvent(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
