package trader.order.entry;

/**
 * What changed in an order shown in an order entry; the entry's context is told of each update
 * with its kind.
 */
public enum OrderUpdateType {
}
