package norrivio.attribs.blotter;

/**
 * Who an order made from a blotter ticket belongs to.
 */
public enum TicketOwnerEntity {
    /** The order belongs to the ticket it was made from. */
    TICKET_OWNER,
    /** The order belongs to the user who placed it. */
    USER
}
