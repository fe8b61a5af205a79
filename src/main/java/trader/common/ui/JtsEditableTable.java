package trader.common.ui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose cells are edited in place: while a cell is edited, the focus is drawn around the
 * edited cell rather than around the lead selection.
 */
public class JtsEditableTable extends JTable {
    private static final long serialVersionUID = 1L;

    public JtsEditableTable() {
    }

    public JtsEditableTable(TableModel model) {
        super(model);
    }

    /** The focus cell (column, row): the edited cell while editing, else the given one. */
    public Point correctFocusPoint(Point focus) {
        // A Point here is (x = column, y = row), the reverse of getCellRect's (row, column) order.
        return isEditing() ? new Point(getEditingColumn(), getEditingRow()) : focus;
    }

    /** The focus bounds: those of the edited cell while editing, else the given ones. */
    public Rectangle correctFocusBounds(Rectangle bounds) {
        // false leaves out the intercell spacing, so the bounds are the cell's interior.
        return isEditing() ? getCellRect(getEditingRow(), getEditingColumn(), false) : bounds;
    }
}
