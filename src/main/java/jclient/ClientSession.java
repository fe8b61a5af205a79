package jclient;

/**
 * The session object of a running client. It is the one instance reached as {@link AppContext},
 * {@link Client} and ClientSession; the start-up creates it.
 */
public class ClientSession extends Client {

    public ClientSession() {
    }

    /** Adds the session's live orders, oldest first, to the list. */
    public void collectOrders(trader.order.OrderList list) {
        // Appends without clearing, so entries already in the list remain ahead of the orders.
        list.addAll(getOrders().getAll());
    }
}
