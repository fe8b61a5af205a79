package jclient;

/**
 * Hears of orders coming and going. Listeners of the session's {@link OrderList} are told of
 * each order added or removed and of the list being cleared; each method does nothing unless
 * overridden.
 */
public interface OrderListener {

    default void onAdded(Order order, boolean addToModel) {
    }

    default void onRemoved(Order order) {
    }

    default void onClear() {
    }
}
