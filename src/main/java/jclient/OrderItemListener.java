package jclient;

/** Hears of the orders of an order book: one changed, one came in or left, or all were reloaded. */
public interface OrderItemListener {

    /**
     * One order of the book changed; it stays in the book.
     */
    void onItemChanged(Order item);

    /** The order now belongs to the book (include) or no longer does. */
    void onStateChanged(Order item, boolean include);

    /**
     * Every order of the book was reloaded at once.
     */
    void onReload();
}
