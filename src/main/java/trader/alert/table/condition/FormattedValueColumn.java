package trader.alert.table.condition;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Updates the enabled state of the controller's actions when the table's rows change. */
class FormattedValueColumn implements TableModelListener {
    final ConditionTableController controller;

    FormattedValueColumn(ConditionTableController controller) {
        this.controller = controller;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Inserts, deletes and updates all trigger the same refresh.
        ConditionTableController.triggerUpdate(controller);
    }
}
