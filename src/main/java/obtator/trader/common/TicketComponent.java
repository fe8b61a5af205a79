package obtator.trader.common;

/**
 * Marks a component that is part of an order ticket.
 */
public interface TicketComponent {
}
