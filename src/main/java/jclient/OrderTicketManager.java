package jclient;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionKey;

import trader.order.LegSelector;

/**
 * Returned by {@link AppContext#getOrderTicketManager()}. Opens orders and contracts in the
 * session's order ticket, the persistent ticket of the window group.
 */
public class OrderTicketManager {

    /** Selects nothing once the order is shown. */
    private static final LegSelector NO_SELECTION = (order, window) -> { };

    /**
     * Makes the creator's order on the instrument a ticket of the session again: the order is
     * created, and sent only when the creator says so.
     */
    public Order restoreTicket(Instrument instrument, OrderCreator creator) {
        // The instrument must be an Instrument2; any other instrument throws ClassCastException
        // here.
        return AppContext.getInstance().getOrderManager().createOrder((Instrument2) instrument, creator);
    }

    /** Shows the order in the ticket of the group; a null group stands for no group. */
    public void openOrder(Order order, WindowGroup group) {
        AppContext.getInstance().getFeatures().getPermTicket().show(order, group, NO_SELECTION);
    }

    /** Shows the order, or else the contract, in the ticket of the key's group. */
    public void openTicket(Order order, Instrument2 contract, SelectionKey key) {
        // With no key there is no group.
        WindowGroup group = key != null ? key.getGroup() : null;
        // A non-empty order always wins over the contract. With no contract, the order is shown
        // even when it is empty.
        if (!Order.isEmpty(order) || contract == null) {
            openOrder(order, group);
            return;
        }
        // Reached only for an empty order together with a contract.
        AppContext.getInstance().getFeatures().getPermTicket().openContract(contract, group, NO_SELECTION);
    }
}
