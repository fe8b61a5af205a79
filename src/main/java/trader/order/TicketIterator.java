package trader.order;

import java.util.Iterator;
import java.util.List;

import jclient.Order;

/**
 * Goes through the tickets a search found.
 */
public class TicketIterator {
    private final Iterator<Order> tickets;

    public TicketIterator(List<Order> tickets) {
        // The iterator is taken here, so changing the list afterwards can make next() throw
        // ConcurrentModificationException.
        this.tickets = tickets.iterator();
    }

    public boolean hasNext() {
        return tickets.hasNext();
    }

    public Order next() {
        return tickets.next();
    }
}
