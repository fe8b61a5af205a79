package solleza;

import trader.order.OrderManager;

/**
 * Where a chart sends the orders the user transmits or cancels on it.
 */
public interface TraderContext {

    /**
     * Returns the manager that the chart's order transmits and cancels go to.
     */
    OrderManager getOrderManager();
}
