package jcolumn;

import feature.destination.ActionListener;
import feature.destination.Destination;

import jclient.Order;

import jtable.basic.ColumnedTableModel;

import veldaren.table.DestinationCellComponent;

/**
 * While a destination cell is edited, follows the order manager: when it moves the order to
 * another destination, the editor shows the order's destination again. Destroyed when the edit
 * ends.
 */
class OrderManager implements ActionListener {
    final OrderDestColumn column;
    final ColumnedTableModel model;
    final DestinationCellComponent component;
    final Order order;
    /**
     * Volatile, so a destroy on one thread is seen by a callback running on another.
     */
    private volatile boolean destroyed;

    OrderManager(OrderDestColumn column, ColumnedTableModel model, DestinationCellComponent component, Order order) {
        this.column = column;
        this.model = model;
        this.component = component;
        this.order = order;
    }

    public void destinationChanged(Destination destination) {
        // Once destroyed, moves are ignored so a finished edit is not reset.
        if (!destroyed) {
            OrderDestColumn.callResetDestination(column, model, component, order);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
