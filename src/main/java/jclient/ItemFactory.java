package jclient;

/**
 * Returned by {@link AppContext#getItemFactory()}: makes the order items of an order table.
 */
public class ItemFactory {

    /** The item of a contract, such as a leg of a combo shown under it; the parent may be null. */
    public OrderItem createItem(elrelin.Contract2 contract, OrderItem parent) {
        // A child's key is its parent's key, a slash and its own conid: parent "100" and conid 200
        // give "100/200". Without a parent, or with a parent that has no key, it is the conid
        // alone.
        String key = (parent != null && parent.getKey() != null ? parent.getKey() + "/" : "") + contract.getConid();
        return new OrderItem(key, contract);
    }
}
