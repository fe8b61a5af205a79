package norrivio.attribs.history;

import trader.common.tag.ActionTag;

/**
 * How an order ended up completed. FILTER lists the types the completed-orders views filter by.
 */
public enum CompletedEventType {
    UNKNOWN,
    FILLED,
    CANCELLED_BY_USER,
    CANCELLED_BY_SYSTEM,
    EXPIRED;

    /**
     * UNKNOWN is left out of FILTER, so the views cannot filter by it.
     */
    public static final CompletedEventType[] FILTER = { FILLED, CANCELLED_BY_USER, CANCELLED_BY_SYSTEM, EXPIRED };

    /**
     * Each tag is "Completed_" plus the constant's name, for example "Completed_FILLED".
     */
    private final ActionTag tag = new ActionTag("Completed_" + name());

    /** The label of the type. */
    public static ActionTag tag(CompletedEventType type) {
        return type.tag;
    }
}
