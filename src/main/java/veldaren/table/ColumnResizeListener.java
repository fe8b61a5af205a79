/*
 * Lets the user resize table columns by dragging near a column border. It listens to mouse events
 * on the table but uses the table header's geometry and resizing state. install registers the
 * listener and switches the table to next-column auto-resize. mouseMoved shows a resize cursor
 * near a border, mousePressed picks the column and records an anchor, and mouseDragged sets that
 * column's width from the anchor. mouseReleased clears the header's resizing column and notifies
 * the table once if a drag changed a width.
 */
package veldaren.table;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jtable.basic.BaseTable;
import jtable.basic.ColumnAutoResizer;

/**
 * Listener: custom column resizing
 *
 */
public class ColumnResizeListener implements MouseInputListener {

    private final BaseTable table;

    private JTableHeader getTableHeader()
    {
        return table.getTableHeader();
    }

    /**
     * Pixels shaved off each side of a header rect, so a point within 3 pixels of a column border
     * falls outside the shrunk rect and counts as on the border.
     */
    private static final int HORIZONTAL_MARGIN = 3;
    private static final int VERTICAL_MARGIN = 1;

    private final Cursor resizeCursor;
    /**
     * Holds whichever cursor is not on the table; toggleCursor swaps it with the table's cursor,
     * so it starts as the resize cursor and keeps the table's own cursor while the resize cursor
     * shows.
     */
    private Cursor alternateCursor;

    /**
     * Cleared on each press and set only by mouseDragged, so mouseReleased fires the resize
     * callback only after an actual drag.
     */
    private boolean columnResized;

    /**
     * Press x minus the column width (plus it, right to left), so mouseX - anchorX in a drag is
     * already the new width.
     */
    private int anchorX;

    public ColumnResizeListener(BaseTable table)
    {
        this.table = table;
        resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
        alternateCursor = resizeCursor;
    }

    /**
     * Installs the given listener for resizing columns and sets the table to
     * resize the next column.
     */
    public void install()
    {
        table.addMouseListener(this);
        table.addMouseMotionListener(this);
        // In this mode JTable's layout takes the width a column gains or loses from the column
        // next to it.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
    }

    /**
     * Uninstalls the given listener.
     */
    public void uninstall()
    {
        table.removeMouseListener(this);
        table.removeMouseMotionListener(this);
    }

    /**
     * Ignored
     */
    public void mouseClicked(MouseEvent e)
    {
    }

    /**
     * Ignored
     */
    public void mouseEntered(MouseEvent e)
    {
    }

    /**
     * Ignored
     */
    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Returns true if the column may be resized.
     */
    private boolean isColumnResizable(TableColumn c)
    {
        // A null column (no border under the point) and a header that disallows resizing both give
        // false; otherwise the column's own flag decides.
        if (c != null)
        {
            if (!getTableHeader().getResizingAllowed())
            {
                return false;
            }

            if (c.getResizable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the <code>TableColumn</code> of the resizing column.
     */
    private TableColumn resizingColumnAt(Point lastPosition)
    {
        // Returns null when the point is not near a border.
        JTableHeader header = getTableHeader();
        int column = header.columnAtPoint(lastPosition);
        TableColumn candidate = findResizeColumn(lastPosition, column);

        return candidate;
    }

    /**
     * Example: column 2 at x=100, width 80, shrinks to x=103, width 74; a point at x=101 is
     * outside it, the centre is 140, and left to right 101<140 picks column 1, whose right edge is
     * at 100, while a point at x=178 picks column 2 itself.
     */
    private TableColumn findResizeColumn(Point lastPosition,
            int column)
    {
        if (column == -1)
        {
            return null;
        }

        Rectangle rect = table.getTableHeader().getHeaderRect(column);
        rect.grow(-HORIZONTAL_MARGIN, VERTICAL_MARGIN);
        if (rect.contains(lastPosition))
        {
            return null;
        }

        int center = rect.x + rect.width / 2;

        TableColumn columnModel = null;
        JTableHeader header = getTableHeader();
        // Right to left, the lower column index sits on the right, so the two halves swap.
        if (header.getComponentOrientation().isLeftToRight())
        {
            column = lastPosition.x < center ? column - 1
                    : column;
        }
        else
        {
            column = lastPosition.x < center ? column : column - 1;
        }

        // Left of the first column there is no border to drag, so index -1 gives null.
        columnModel = column == -1 ? null : getTableHeader()
                .getColumnModel().getColumn(column);

        return columnModel;
    }

    /**
     * Picks the column to be resized and records the drag anchor.
     */
    public void mousePressed(MouseEvent e)
    {
        // Resizing state is reset on every press, so a press away from a border leaves nothing to
        // drag.
        getTableHeader().setResizingColumn(null);
        getTableHeader().setDraggedDistance(0);
        columnResized = false;
        // y is fixed at 0 so the point is tested against the header row whichever table row was
        // clicked.
        Point lastPosition = new Point(e.getX(), 0);
        int column = getTableHeader().columnAtPoint(lastPosition);

        if (column != -1)
        {
            TableColumn columnModel = findResizeColumn(
                    lastPosition, column);

            boolean resizingAllowed = isColumnResizable(columnModel);
            if (!resizingAllowed)
            {
                return;
            }

            getTableHeader().setResizingColumn(columnModel);
            resizingAllowed = getTableHeader().getComponentOrientation()
                    .isLeftToRight();

            if (resizingAllowed) {
                // Example: a press at x=180 on a column 80 wide gives anchorX 100; dragging to
                // x=200 then sets the width to 100.
                anchorX = lastPosition.x - columnModel.getWidth();
                return;
            }

            // Right to left the column widens as the mouse moves left, so the anchor lies right of
            // the press point and mouseDragged subtracts the mouse x from it.
            anchorX = lastPosition.x + columnModel.getWidth();
        }
    }

    /**
     * Resets the column header and stops resizing.
     */
    public void mouseReleased(MouseEvent e)
    {
        getTableHeader().setResizingColumn(null);
        boolean isResized = columnResized;
        if (!isResized)
            return;

        // The ignore flag is set to true while the table's callback runs, and the value this call
        // returns is passed back afterwards to restore it.
        isResized = ColumnAutoResizer.swapIgnoreAutoResize(table, true);

        table.onColumnResized();
        ColumnAutoResizer.swapIgnoreAutoResize(table,
                isResized);
    }

    /**
     * Sets the cursor depending on whether or not the cursor is currently over
     * a column that may be resized.
     */
    public void mouseMoved(MouseEvent e)
    {
        Point lastPosition = new Point(e.getX(), 0);
        TableColumn column = resizingColumnAt(lastPosition);
        boolean resizingAllowed = isColumnResizable(column);
        // Toggles only when the wanted state differs from whether the resize cursor is showing, so
        // further moves over the same area do nothing.
        if (resizingAllowed != (table.getCursor() == resizeCursor))
        {
            toggleCursor();
        }
    }

    /**
     * Swaps the current cursor with the stored one.
     */
    private void toggleCursor()
    {
        Cursor cursor = table.getCursor();
        table.setCursor(alternateCursor);
        alternateCursor = cursor;
    }

    /**
     * Resizes the column being dragged to match the mouse cursor.
     */
    public void mouseDragged(MouseEvent e)
    {
        int dx;
        int mouseX = e.getX();
        TableColumn resizingColumn = getTableHeader()
                .getResizingColumn();

        boolean isLeftToRight = getTableHeader()
                .getComponentOrientation().isLeftToRight();

        if (resizingColumn != null)
        {
            dx = isLeftToRight ? mouseX - anchorX
                    : anchorX - mouseX;

            int newWidth = dx;
            // Forces the mode back in case it was changed after install, so the neighbouring
            // column still absorbs the change.
            if (table.getAutoResizeMode() != JTable.AUTO_RESIZE_NEXT_COLUMN)
            {
                table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            }

            resizingColumn.setWidth(newWidth);

            columnResized = true;
        }
    }
}
