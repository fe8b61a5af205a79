package jcolumn;

import javax.swing.SwingUtilities;

import feature.destination.Destination;
import feature.destination.DestinationTimerListener;

import jclient.Order;

import jtable.basic.ColumnedTableModel;

import veldaren.table.DestinationCellComponent;

/**
 * While a destination cell is edited, shows in the editor the outcome of the check of the
 * destination. Destroyed when the edit ends.
 */
class OrderManagerTimer implements DestinationTimerListener {
    final OrderDestColumn column;
    final ColumnedTableModel model;
    final DestinationCellComponent component;
    final Order order;
    /**
     * Volatile, so a destroy on one thread is seen by the callback and by the queued task.
     */
    private volatile boolean destroyed;

    OrderManagerTimer(OrderDestColumn column, ColumnedTableModel model, DestinationCellComponent component, Order order) {
        this.column = column;
        this.model = model;
        this.component = component;
        this.order = order;
    }

    public void destinationChecked(Destination destination, final int status) {
        if (destroyed || component == null) {
            return;
        }
        // The status is set on the Swing event thread, where the component may be touched.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Checked again, since the edit may end between queuing and running.
                if (!destroyed) {
                    component.setStatus(status);
                }
            }
        });
    }

    /** The edit is over: the callback of the order's lookup is no longer wanted either. */
    public void destroy() {
        destroyed = true;
        // Without an order no callback was registered, so there is nothing to remove.
        if (order != null) {
            jclient.AppContext.getInstance().getFeatures().getDestinationManager().removeCallback(order);
        }
    }
}
