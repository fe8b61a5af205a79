package pelbetec;

/**
 * An order-creating action whose order is not a regular one (a cross order), so it is listed
 * apart from the plain buy and sell actions.
 */
public interface PendingItem {
    /**
     * Implementations answer false for orders that are not regular, such as cross orders.
     */
    boolean isRegularOrder();
}
