package trader.order;

import jclient.AppContext;
import jclient.Order;

import trader.common.composite.ComponentElement;
import trader.order.entry.OrderEntryMode;

/**
 * Sends an order to the place it is edited in: the extended entry goes to the order ticket, and
 * without a hint the page that follows the order is shown. A null order has nowhere to go.
 */
public class CompositeDispatcher {

    public void dispatch(Order order, ComponentElement hint) {
        if (order == null) {
            return;
        }
        // Only the extended entry mode opens the ticket; every other hint, and a null hint, shows
        // the order's page.
        if (hint == OrderEntryMode.EXTENDED) {
            AppContext.getInstance().getOrderTicketManager().openOrder(order, null);
            return;
        }
        AppContext.getInstance().getTabManager().showOrder(order, order.getContract());
    }
}
