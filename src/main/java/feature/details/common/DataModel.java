package feature.details.common;

import jclient.Order;

/**
 * The data the order details show: the order they are about.
 */
public class DataModel {
    private final Order order;

    public DataModel(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
