package jcolumn;

import feature.destination.Destination;
import feature.destination.DestinationListener;

import jclient.ColumnRow;

import jtable.basic.ColumnedTableModel;

/**
 * Shows the row again once the destination chosen in its cell was applied to its order.
 */
class DestinationAppliedListener extends DestinationListener {
    final OrderDestColumn column;
    final ColumnRow row;

    DestinationAppliedListener(OrderDestColumn column, ColumnRow row) {
        this.column = column;
        this.row = row;
    }

    @Override
    public void onDestination(Destination destination) {
        ColumnedTableModel model = row.getModel();
        // A row that belongs to no model has nothing to redraw, so the update is skipped.
        if (model != null) {
            model.fireRowUpdated(row);
        }
    }
}
