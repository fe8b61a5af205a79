package jfix;

/**
 * How the orders of a contract are handled: as usual, or with special handling.
 */
public enum OrderTicketKind {
    STANDARD,
    /**
     * Only these two kinds exist.
     */
    SPECIAL
}
