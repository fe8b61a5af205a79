package trader.common.activity;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Passes each change of the orders shown in the activity section on to the session's order
 * handler.
 */
class OrderTableListener implements TableModelListener {
    private final ActivityController2 controller;

    OrderTableListener(ActivityController2 controller) {
        this.controller = controller;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Every event, of any type or row range, leads to the same full update of the order
        // handler.
        controller.updateOrderHandler();
    }
}
