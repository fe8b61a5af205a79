package feature.blotter.crossorder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Order;

/**
 * Asks the session for the latest state of the orders of the cross order dialog, then hands them
 * to the callback on the event thread.
 */
class HistoryRequest {

    /** Takes the orders as the session has them now. */
    interface Callback {
        void onHistory(List orders);
    }

    private final BlotterCrossOrderDialog owner;
    private final List orders;
    private final Callback callback;

    HistoryRequest(BlotterCrossOrderDialog owner, List orders, Callback callback) {
        this.owner = owner;
        this.orders = orders;
        this.callback = callback;
    }

    /** Runs the request. */
    static void run(HistoryRequest request) {
        final List<Order> latest = new ArrayList<Order>();
        for (Object item : request.orders) {
            Order order = (Order) item;
            // Orders are found by their id as a string. When the session no longer has one, the
            // order passed in is kept, so the list stays the same size.
            Order current = BlotterCrossOrderDialog.getSession().getOrders().findOrder(String.valueOf(order.getOrderId()));
            latest.add(current != null ? current : order);
        }
        final Callback callback = request.callback;
        // The list is built in full before it is handed over and is not changed after.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                callback.onHistory(latest);
            }
        });
    }
}
