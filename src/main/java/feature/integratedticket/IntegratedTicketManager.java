package feature.integratedticket;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import pelbetec.selection.SelectionKey;

import trader.common.factory.ResolvedValue;

/**
 * The integrated tickets of the session. The ticket that trades an order or a contract is the
 * session's order ticket, so orders and contracts are handed on to the order ticket manager.
 */
public class IntegratedTicketManager implements ResolvedValue, IntegratedTicketView {

    private final AppContext context;

    public IntegratedTicketManager(AppContext context) {
        this.context = context;
    }

    @Override
    public void openOrder(Order order, SelectionKey key) {
        // No contract is passed; the order ticket takes the contract from the order.
        context.getOrderTicketManager().openTicket(order, null, key);
    }

    @Override
    public void openContract(Instrument2 contract, SelectionKey key) {
        // No order is passed, so the ticket opens for a new order on the contract.
        context.getOrderTicketManager().openTicket(null, contract, key);
    }
}
