package trader.permticket.embed;

import veldaren.wintab.TabEvent;

/** An event of the embedded ticket, told to its tab listeners. */
public class TicketEvent extends TabEvent {
    private static final long serialVersionUID = 1L;

    public enum Type {
        CONTRACT_UPDATED,
        RESIZE_COMPONENT,
        REFRESH_WINDOW
    }

    /**
     * Fixed at construction; listeners tell the events apart by this type.
     */
    private final Type type;

    public TicketEvent(Object source, Type type) {
        super(source);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
