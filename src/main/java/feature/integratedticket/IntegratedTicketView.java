package feature.integratedticket;

import jclient.Instrument2;
import jclient.Order;

import pelbetec.selection.SelectionKey;

/** Opens orders and contracts in the integrated ticket of a window group. */
public interface IntegratedTicketView {

    /**
     * The key tells which window group's ticket to use.
     */
    void openOrder(Order order, SelectionKey key);

    void openContract(Instrument2 contract, SelectionKey key);
}
