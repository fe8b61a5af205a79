package feature.blotter;

import jclient.Order;

import trader.tab.TabItem;
import trader.tab.TabKey;

/**
 * The pages opened for a ticket: algo pages of the ticket's order.
 */
class TicketTabFilter implements TabKey {
    private final Order ticket;

    TicketTabFilter(Order ticket) {
        this.ticket = ticket;
    }

    public boolean matches(TabItem item) {
        // A new filter is built on each call, always on the ticket given at construction.
        return new AlgoClientFilter(ticket).matches(item);
    }
}
