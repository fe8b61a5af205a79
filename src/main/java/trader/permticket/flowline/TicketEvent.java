package trader.permticket.flowline;

/**
 * A change of the order ticket a ticket table shows, as its connection tells it.
 */
public class TicketEvent {

    public enum Type {
        /** Another order is shown, or the ticket was shown or hidden. */
        ORDER_CHANGED,
        /** The order's values changed. */
        REFRESH,
        /** The ticket became active or inactive. */
        ACTIVE_CHANGED,
        /** The ticket's column layout changed. */
        LAYOUT_CHANGED,
        /** The table must be laid out anew. */
        RESET
    }

    /**
     * Held as given; the connection passes itself.
     */
    private final Object source;
    private final Type type;

    public TicketEvent(Object source, Type type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public Type getType() {
        return type;
    }
}
