package feature.details.common;

import jclient.Order;

/**
 * Where the data of an order details model comes from: the order currently chosen.
 */
public interface ModelSource {
    /**
     * The order the details model's data is taken from at present.
     */
    Order getOrder();
}
