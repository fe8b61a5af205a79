package feature.blotter.crossorder;

import java.util.HashSet;
import java.util.Set;

import jclient.Order;

import feature.blotter.TicketManager;

/**
 * The tickets of the cross order table: the orders the dialog shows, and the cross orders built
 * against them.
 */
class CrossBlotterSource extends TicketManager {
    private final BlotterCrossOrderDialog owner;
    private final Set<Order> shown = new HashSet<Order>();

    CrossBlotterSource(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void includeTicket(Order ticket) {
        super.includeTicket(ticket);
        // Kept in both sets: the parent's, and the local one that accepts consults.
        shown.add(ticket);
    }

    @Override
    public synchronized boolean accepts(Order ticket) {
        // Null is refused before any lookup.
        if (ticket == null) {
            return false;
        }
        if (shown.contains(ticket)) {
            return true;
        }
        // Does not call super: the account is never checked. A cross order passes when its
        // container id is the order id of a shown order.
        if (ticket.isCrossOrder() && ticket.getAttributes() != null) {
            long container = ticket.getAttributes().getCrossContainerId();
            for (Order order : shown) {
                if (order.getOrderId() == container) {
                    return true;
                }
            }
        }
        return false;
    }
}
