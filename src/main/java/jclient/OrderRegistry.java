package jclient;

/**
 * Returned by {@link AppContext#getOrderRegistry()}. Listens to the session's order list and
 * passes each of its events on to the order listeners registered here.
 */
public class OrderRegistry extends ListenerSet implements OrderListener {

    /**
     * Only members that implement OrderListener are told; any other object in the set is skipped.
     */
    private void fire(java.util.function.Consumer<OrderListener> event) {
        for (Object listener : getListeners()) {
            if (listener instanceof OrderListener) {
                event.accept((OrderListener) listener);
            }
        }
    }

    public void onAdded(Order order, boolean addToModel) {
        fire(l -> l.onAdded(order, addToModel));
    }

    public void onRemoved(Order order) {
        // Each removal is also sent as onOrderRemoved right after onRemoved, so a listener that
        // overrides both hears of it twice.
        fire(l -> {
            l.onRemoved(order);
            l.onOrderRemoved(order);
        });
    }

    public void onClear() {
        // onClear is followed by onAllOrdersRemoved for each listener.
        fire(l -> {
            l.onClear();
            l.onAllOrdersRemoved();
        });
    }

    public void orderChanged(Order order) {
        fire(l -> {
            l.orderChanged(order);
            // Each change is also sent as onOrderEvent, with valueChanged always true.
            l.onOrderEvent(order, true);
        });
    }

    public void ordersReset() {
        fire(l -> l.ordersReset());
    }

    public void onOrderDone(Order order, boolean cancelled) {
        fire(l -> l.onOrderDone(order, cancelled));
    }

    public void addOrderListener(Object listener) {
        addListener(listener);
    }

    public void removeOrderListener(Object listener) {
        removeListener(listener);
    }

    /** The session's orders for the contract; only the active ones unless all is true. */
    public Order[] getOrders(Contract2 contract, boolean all) {
        java.util.List<Order> result = new java.util.ArrayList<Order>();
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            // A null contract matches nothing. The order's contract is compared with equals.
            if (contract != null && contract.equals(order.getContract()) && (all || order.isActive())) {
                result.add(order);
            }
        }
        return result.toArray(new Order[result.size()]);
    }

    /** Takes the order out of the session's orders. */
    public void remove(Order order) {
        AppContext.getInstance().getOrders().remove(order);
    }

    /** The session's order with the id, or null. */
    public Order findById(int orderId) {
        // The id is looked up by its decimal text, the form OrderList keys by.
        return AppContext.getInstance().getOrders().findOrder(String.valueOf(orderId));
    }

    /** The same as findById: the session's order with the id, or null. */
    public Order findOrder(int orderId) {
        return findById(orderId);
    }

    public Order findById(long orderId) {
        return AppContext.getInstance().getOrders().findOrder(String.valueOf(orderId));
    }

    /**
     * Runs the callback once the session has the order of the ticket id: at once when it is
     * there, else when it is added.
     */
    public void waitForTicket(final long ticketId, final Runnable callback) {
        final OrderList orders = AppContext.getInstance().getOrders();
        // Checked first, so for a ticket that is already there the callback runs on this thread
        // and no listener is added.
        if (orders.findOrder(String.valueOf(ticketId)) != null) {
            callback.run();
            return;
        }
        orders.addListener(new OrderListener() {
            // Makes sure the callback runs once, even when adds arrive on several threads. The
            // listener removes itself on the first match.
            private boolean done;

            @Override
            public synchronized void onAdded(Order order, boolean addToModel) {
                if (!done && order.getOrderId() == ticketId) {
                    done = true;
                    orders.removeListener(this);
                    callback.run();
                }
            }
        });
    }
}
