package trader.alert.table.condition;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Header of the condition table; a condition column's description is its tooltip. */
class DynamicColorsListener extends JTableHeader {

    DynamicColorsListener(TableColumnModel columns) {
        super(columns);
        // A non-null tooltip text registers the header with the tooltip manager. Without it,
        // getToolTipText(MouseEvent) is never called.
        setToolTipText("");
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int index = columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 outside the columns, and the header then shows no tooltip.
        TableColumn column = index < 0 ? null : getColumnModel().getColumn(index);
        return column instanceof ConditionColumn ? ((ConditionColumn) column).getDescription() : null;
    }
}
