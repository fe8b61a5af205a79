package feature.details.order.ui;

/**
 * A container of order editing components that takes the components placed in it.
 */
public interface OrderPanel {

    /**
     * Called for each order editing component placed in this panel.
     */
    void attach(OrderComponent component);
}
