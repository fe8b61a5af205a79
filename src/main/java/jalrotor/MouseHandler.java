package jalrotor;

import java.awt.event.MouseEvent;

import jtable.basic.ColumnedTableModel;

/**
 * A portfolio column that answers the mouse over its cells with a tooltip of its own.
 */
public interface MouseHandler {

    /** The tooltip for the row value under the mouse; null for none. */
    String getToolTip(ColumnedTableModel model, Object value, MouseEvent event);
}
