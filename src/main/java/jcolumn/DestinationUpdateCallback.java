package jcolumn;

import feature.destination.Destination;
import feature.destination.DestinationCallback;

import jclient.Order;

import jtable.basic.ColumnedTableModel;

import veldaren.table.DestinationCellComponent;

/**
 * Shows the order's destination again in the editor when it changes after the editor was filled.
 */
class DestinationUpdateCallback implements DestinationCallback {
    final OrderDestColumn column;
    final ColumnedTableModel model;
    final DestinationCellComponent component;
    final Order order;

    DestinationUpdateCallback(OrderDestColumn column, ColumnedTableModel model, DestinationCellComponent component, Order order) {
        this.column = column;
        this.model = model;
        this.component = component;
        this.order = order;
    }

    /**
     * Runs on each change of the order's destination. It refreshes the model and component
     * captured at construction, not those current at call time.
     */
    public void destinationUpdated(Destination destination) {
        OrderDestColumn.callResetDestination(column, model, component, order);
    }
}
