package jclient;

public class OrderStore extends ListenerSet {

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeView(Object listener) {
        removeListener(listener);
    }

    /**
     * Records the subscribers, so subscribeHistory can ignore a repeat.
     */
    private final java.util.List<talrenex.history.HistoryListener> historyListeners =
            new java.util.concurrent.CopyOnWriteArrayList<talrenex.history.HistoryListener>();

    /** Hands the listener every ticket the session has, then the end of the history. */
    public void requestHistory(talrenex.history.HistoryListener listener) {
        // A snapshot of the session's orders, oldest first. onHistoryEnd follows even when there
        // are none.
        for (Order ticket : AppContext.getInstance().getOrders().getAll()) {
            listener.onHistoryTicket(ticket);
        }
        listener.onHistoryEnd();
    }

    /** The listener hears of tickets added to or changed in the session from now on. */
    public void subscribeHistory(talrenex.history.HistoryListener listener) {
        // A second subscribe of the same listener does nothing, so it is never added to the order
        // list twice.
        if (historyListeners.contains(listener)) {
            return;
        }
        historyListeners.add(listener);
        // Only a listener that is also an OrderListener hears of later orders; any other is only
        // recorded.
        if (listener instanceof OrderListener) {
            AppContext.getInstance().getOrders().addListener((OrderListener) listener);
        }
    }

    public void removeHistoryListener(talrenex.history.HistoryListener listener) {
        historyListeners.remove(listener);
        // Also detached from the session's orders, whether or not it was ever subscribed.
        if (listener instanceof OrderListener) {
            AppContext.getInstance().getOrders().removeListener((OrderListener) listener);
        }
    }

    /** The session's orders for the contract. */
    public Order[] getOrders(Contract2 contract) {
        java.util.List<Order> found = new java.util.ArrayList<Order>();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            // Matches by conid, not equals. A null contract, and orders without a contract, match
            // none.
            if (contract != null && order.getContract() != null && order.getConid() == contract.getConid()) {
                found.add(order);
            }
        }
        return found.toArray(new Order[found.size()]);
    }

    /** The session's tickets the filter accepts. */
    public trader.order.TicketIterator findTickets(java.util.function.Predicate<Order> filter) {
        java.util.List<Order> found = new java.util.ArrayList<Order>();
        for (Order ticket : AppContext.getInstance().getOrders().getAll()) {
            if (filter.test(ticket)) {
                found.add(ticket);
            }
        }
        return new trader.order.TicketIterator(found);
    }

    /** The session's tickets. */
    public java.util.Vector<Order> getTickets() {
        // A new Vector on each call; changing it leaves the session's orders as they are.
        return new java.util.Vector<Order>(AppContext.getInstance().getOrders().getAll());
    }
}
