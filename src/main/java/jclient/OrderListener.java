package jclient;

/**
 * Hears of orders coming, changing and going. Listeners of the session's {@link OrderList} are
 * told of each order added, changed, removed or done and of the list being cleared; each method does
 * nothing unless overridden.
 */
public interface OrderListener {

    /**
     * OrderList always passes true for addToModel.
     */
    default void onAdded(Order order, boolean addToModel) {
    }

    /**
     * Called only after the order has left the list.
     */
    default void onRemoved(Order order) {
    }

    default void onClear() {
    }

    /**
     * Called when an order is added under an id the list already holds.
     */
    default void orderChanged(Order order) {
    }

    /** The order left the registry's orders; the registry tells of it with onRemoved. */
    default void onOrderRemoved(Order order) {
    }

    /** The registry's orders were cleared; the registry tells of it with onClear. */
    default void onAllOrdersRemoved() {
    }

    /** The order changed; the registry tells of it with orderChanged. */
    default void onOrderEvent(Order order, boolean valueChanged) {
    }

    /** The order became active or inactive. */
    default void orderStateChanged(Order order, boolean active) {
    }

    default void orderUpdated(Order order, boolean flag) {
    }

    /** All orders were reloaded. */
    default void ordersReset() {
    }

    /** The order is done: it left the session's orders filled, or cancelled when the flag says so. */
    default void onOrderDone(Order order, boolean cancelled) {
    }
}
