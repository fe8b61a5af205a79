package trader.order;

/**
 * What happened to an order: it was added, changed (price, size, status) or removed.
 */
public enum ChangeType {
    ADDED,
    /**
     * One value covers price, size and status changes alike; listeners must look at the order to
     * tell which.
     */
    CHANGED,
    REMOVED
}
