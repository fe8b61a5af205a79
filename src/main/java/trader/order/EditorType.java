package trader.order;

/**
 * Where an order is edited: inline in the order entry row, or in the order ticket.
 */
public enum EditorType {
    ORDER_ENTRY,
    ORDER_TICKET
}
