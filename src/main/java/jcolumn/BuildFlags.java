package jcolumn;

import feature.oats.dialog.OatsFlags;

import jclient.AppContext;

/**
 * Builds the order-reference chooser of an order-ref column once the column is set up: an
 * editable choice, empty until references are typed in.
 */
class BuildFlags implements Runnable {
    final OrderRefColumn column;
    final AppContext context;

    BuildFlags(OrderRefColumn column, AppContext context) {
        this.column = column;
        this.context = context;
    }

    @Override
    public void run() {
        // The chooser is built only once; a column that already has one keeps it, along with any
        // references typed into it.
        if (OrderRefColumn.getDialog(column) == null) {
            OrderRefColumn.setDialog(column, new OatsFlags(new String[0]));
        }
    }
}
