package jclient;

/**
 * Returned by {@link AppContext#orderData()}.
 */
public class OrderData {

    /**
     * Final and created with the OrderData, so tickets() always returns the same store.
     */
    private final talrenex.TicketStore tickets = new talrenex.TicketStore();

    /** The clearing tickets the session's orders are split into. */
    public talrenex.TicketStore tickets() {
        return tickets;
    }

    private jutils.ContractDetails timestamp;

    public void setTimestamp(jutils.ContractDetails timestamp) {
        this.timestamp = timestamp;
    }

    private Order ticket;
    /**
     * Integer.MAX_VALUE marks that no ticket quantity was taken, including before any copy.
     */
    private int ticketQuantity = Integer.MAX_VALUE;
    private Object owner;

    /** The ticket the order is made from; null for none. */
    public Order getTicket() {
        return ticket;
    }

    /**
     * Takes the ticket the order is made from; with quantity, also the ticket's quantity
     * (Integer.MAX_VALUE stands for none taken).
     */
    public void copyTicketFields(Order ticket, boolean quantity) {
        this.ticket = ticket;
        // Without quantity, or with a null ticket, the quantity resets to Integer.MAX_VALUE,
        // dropping any quantity taken earlier.
        this.ticketQuantity = quantity && ticket != null ? ticket.getQuantity() : Integer.MAX_VALUE;
    }

    public int getTicketQuantity() {
        return ticketQuantity;
    }

    /** Who owns the order, e.g. the ticket owner for orders made from tickets. */
    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }
}
