package trader.order;

import jclient.Order;

import trader.tab.TradeWindow;

/**
 * Selects an order once it is shown in a window, for example the order just loaded into a ticket.
 */
public interface LegSelector {

    /**
     * Called once the order is already shown in the window.
     */
    void select(Order order, TradeWindow window);
}
