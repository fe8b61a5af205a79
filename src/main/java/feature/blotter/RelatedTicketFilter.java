package feature.blotter;

import java.util.function.Predicate;

import jclient.Order;

/**
 * The tickets related to a ticket: those it is linked to and those linked to it.
 */
class RelatedTicketFilter implements Predicate<Order> {
    private final BlotterPanel panel;
    private final Order ticket;

    RelatedTicketFilter(BlotterPanel panel, Order ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    @Override
    public boolean test(Order order) {
        // Identity checks in both directions. Unlike LinkedTicketFilter, tickets that link to this
        // ticket also pass; the ticket itself never does.
        return order != ticket && (ticket.getLinked() == order || order.getLinked() == ticket);
    }
}
