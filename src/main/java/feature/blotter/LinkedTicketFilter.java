package feature.blotter;

import java.util.function.Predicate;

import jclient.Order;

/**
 * The tickets a ticket is linked to, whose rows are shown with it.
 */
class LinkedTicketFilter implements Predicate<Order> {
    private final BlotterPanel panel;
    private final Order ticket;

    LinkedTicketFilter(BlotterPanel panel, Order ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    @Override
    public boolean test(Order order) {
        // Compared by identity. Only the order the ticket links to passes; a ticket linked to
        // itself is excluded.
        return order != ticket && ticket.getLinked() == order;
    }
}
