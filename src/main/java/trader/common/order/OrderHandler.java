package trader.common.order;

import jclient.Order;

/**
 * Knows which orders the activity section of the session currently shows selected, so actions
 * started elsewhere can act on them.
 */
public class OrderHandler {
    private static final Order[] NO_ORDERS = new Order[0];

    private Order[] selectedOrders = NO_ORDERS;

    public synchronized void update(Order[] selected) {
        // Null is stored as the empty array, so getSelectedOrders never returns null.
        this.selectedOrders = selected != null ? selected : NO_ORDERS;
    }

    public synchronized Order[] getSelectedOrders() {
        // A copy, so callers cannot change the stored selection.
        return selectedOrders.clone();
    }
}
