package feature.blotter.crossorder;

import jclient.Order;

/**
 * Hears of a cross order placed against its primary order: the order keeps the primary as its
 * cross container, the primary's row is shown again and the listener hears of the order.
 */
class EndEventListener implements trader.order.OrderListener {
    private final BlotterCrossOrderDialog owner;
    private final Order refOrder;
    private final trader.order.OrderListener listener;

    EndEventListener(BlotterCrossOrderDialog owner, Order refOrder, trader.order.OrderListener listener) {
        this.owner = owner;
        this.refOrder = refOrder;
        this.listener = listener;
    }

    /**
     * The cross container is set before the primary's row is refreshed, so the refreshed row
     * already shows the link.
     */
    @Override
    public void onOrder(Order order) {
        owner.updateCrossContainer(order, refOrder.getOrderId());
        owner.refreshOrder(refOrder);
        // The listener is optional and may be null.
        if (listener != null) {
            listener.onOrder(order);
        }
    }
}
