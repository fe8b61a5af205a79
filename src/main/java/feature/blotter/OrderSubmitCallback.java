package feature.blotter;

import jclient.Order;

import trader.order.OrderCreationCallback;
import trader.order.OrderCreationResult;
import trader.order.OrderSource;

/**
 * Hears the order placed from a ticket: once it is made, the ticket's row is shown again with
 * it.
 */
class OrderSubmitCallback implements OrderCreationCallback {
    private final BlotterPanel panel;
    private final Order ticket;
    private final boolean popup;
    private final boolean ao;
    private final OrderSource orderSource;

    OrderSubmitCallback(BlotterPanel panel, Order ticket, boolean popup, boolean ao, OrderSource orderSource) {
        this.panel = panel;
        this.ticket = ticket;
        this.popup = popup;
        this.ao = ao;
        this.orderSource = orderSource;
    }

    @Override
    public void onOrderCreated(Order order, OrderCreationResult status) {
        // Any result other than CREATED leaves the ticket's row as it is.
        if (status != OrderCreationResult.CREATED) {
            return;
        }
        // The ticket is refreshed, not the created order, so its row is redrawn with the order
        // when the refresh runs.
        panel.scheduleTicketRefresh(ticket, false);
    }
}
