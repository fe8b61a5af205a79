package feature.details.order.ui;

import feature.details.order.OrderException;

/**
 * Told of the actions and errors of an order editing component; may refuse an order change.
 */
public interface OrderListener {

    /**
     * Throwing OrderException refuses the order change that the event reports.
     */
    void onOrderEvent(OrderEvent event) throws OrderException;
}
