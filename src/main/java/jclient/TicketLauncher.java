package jclient;

import pelbetec.selection.SelectionKey;

/**
 * Returned by {@link AppContext#getTicketLauncher()}. Opens a ticket for a contract, or for an
 * order of it, through the session's order ticket manager.
 */
public class TicketLauncher {

    public void openTicket(Instrument2 contract, Order order, SelectionKey key) {
        // The manager takes the order first, then the contract.
        AppContext.getInstance().getOrderTicketManager().openTicket(order, contract, key);
    }
}
