package trader.permticket;

import belvalio.WindowGroup;

import jclient.Instrument2;
import jclient.Order;

import trader.order.LegSelector;

/**
 * Opens contracts and orders in the persistent order ticket of a window group.
 */
public interface PermanentTicketManager {

    /**
     * openContract takes only what canOpenContract accepts, and openOrder only what canOpenOrder
     * accepts.
     */
    boolean canOpenContract(Instrument2 contract);

    void openContract(Instrument2 contract, WindowGroup group, LegSelector destination);

    boolean canOpenOrder(Order order);

    void openOrder(Order order, WindowGroup group);
}
