package jcolumn;

import feature.destination.ControlFlags;
import feature.destination.Destination;

import jtable.basic.ColumnedTableModel;

import veldaren.table.DestinationCellComponent;

/**
 * Shows the order's destination in the editor again, as the order's current route.
 */
class DestinationResetTask implements Runnable {
    final OrderDestColumn column;
    final ColumnedTableModel model;
    final DestinationCellComponent component;
    final Destination destination;

    DestinationResetTask(OrderDestColumn column, ColumnedTableModel model, DestinationCellComponent component, Destination destination) {
        this.column = column;
        this.model = model;
        this.component = component;
        this.destination = destination;
    }

    /**
     * Changes a Swing component, so it belongs on the event dispatch thread.
     */
    public void run() {
        // With no editor component, the task does nothing.
        if (component == null) {
            return;
        }
        // The destination goes in before the status. The status is computed with the same
        // destination given in both arguments.
        component.setDestination(destination);
        component.setStatus(ControlFlags.getStatus(destination, destination));
    }
}
