package feature.integratedticket.orderentry;

import javax.swing.SwingUtilities;

import jclient.Order;
import jclient.OrderListener;

/**
 * Hears of the session's orders for the ticket: an added order is taken in by an update task, a
 * removed one leaves the order combo; both on the event thread.
 */
class NewswireOwner implements OrderListener {
    final OrderEntryPanel2 panel;

    NewswireOwner(OrderEntryPanel2 panel) {
        this.panel = panel;
    }

    /**
     * addToModel is not read; every added order goes to an update task.
     */
    public void onAdded(Order order, boolean addToModel) {
        // The combo is only changed on the event thread.
        SwingUtilities.invokeLater(new OrderUpdateTask(this, order));
    }

    public void onRemoved(Order order) {
        // A removal is queued behind any earlier additions, so it is handled after them.
        SwingUtilities.invokeLater(new OrderRemovalTask(panel, order));
    }
}
