package feature.details.order.ui;

import feature.details.order.OrderException;

/**
 * An order listener that handles the components' events as actions.
 */
public interface OrderEventListener extends OrderListener {

    void handleAction(OrderEvent action) throws OrderException;

    @Override
    default void onOrderEvent(OrderEvent event) throws OrderException {
        // Every event, action or error alike, goes to handleAction.
        handleAction(event);
    }
}
