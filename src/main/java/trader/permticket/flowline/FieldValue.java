package trader.permticket.flowline;

/**
 * Listener of a ticket connection; told of each change of the ticket.
 */
public interface FieldValue {

    /**
     * Called on the thread that changed the connection, which need not be the event thread.
     */
    void onTicketEvent(TicketEvent event);
}
