package jalrotor.base;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jtable.expandable.ExpandableModelBase;

/**
 * A double click on a row outside the expand column opens or closes it; a click in the expand
 * column itself is handled by the table's expand click listener.
 */
class ExpandMouseListener extends MouseAdapter {

    final ExpandableTable table;
    final ExpandableModelBase model;

    ExpandMouseListener(ExpandableTable table, ExpandableModelBase model) {
        this.table = table;
        this.model = model;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Single and triple clicks are left alone.
        if (e.getClickCount() != 2) {
            return;
        }
        // Turned into the model index, since the user may have moved columns and isExpandColumn
        // asks about model columns.
        int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        int row = table.rowAtPoint(e.getPoint());
        // -1 when the click falls outside any row or column.
        if (row < 0 || column < 0 || model.isExpandColumn(column)) {
            return;
        }
        model.toggleRow(row);
    }
}
