package trader.permticket.flowline;

/**
 * The case numbers the ticket table handles the event types under, by the type's ordinal.
 */
final class AttributeWriter {

    /**
     * Sized from values(), so a type added to the enum gets an entry too. Example: ORDER_CHANGED
     * (ordinal 0) maps to 1 and RESET (ordinal 4) to 5.
     */
    static final int[] ORDINAL_MAP = new int[TicketEvent.Type.values().length];

    static {
        for (TicketEvent.Type type : TicketEvent.Type.values()) {
            // The plus one makes the case numbers start at 1, so 0 is never the number of a listed
            // type.
            ORDINAL_MAP[type.ordinal()] = type.ordinal() + 1;
        }
    }

    private AttributeWriter() {
    }
}
