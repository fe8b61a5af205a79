package trader.alert.table.condition;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Updates the enabled state of the controller's actions when the selection changes. */
class BulkQuery implements ListSelectionListener {
    final ConditionTableController controller;

    BulkQuery(ConditionTableController controller) {
        this.controller = controller;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Every selection event triggers this, including those that come while the selection is
        // still adjusting.
        ConditionTableController.triggerUpdate(controller);
    }
}
