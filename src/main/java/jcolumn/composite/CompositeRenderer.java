package jcolumn.composite;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Helpers of renderers whose cells are made of several parts that react to the mouse on their
 * own.
 */
public final class CompositeRenderer {

    private CompositeRenderer() {
    }

    /**
     * The point of a mouse event on a table, relative to the top left corner of the cell it is
     * in; null when the event is not on a cell of a table.
     */
    public static Point getPointRelativeToColumn(MouseEvent event) {
        if (event == null || !(event.getSource() instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) event.getSource();
        Point p = event.getPoint();
        int row = table.rowAtPoint(p);
        int col = table.columnAtPoint(p);
        // A point outside any row or column lies on no cell.
        if (row < 0 || col < 0) {
            return null;
        }
        // The cell rectangle includes spacing; e.g. a point at (130, 50) in a cell at (100, 48)
        // gives (30, 2).
        Rectangle cell = table.getCellRect(row, col, true);
        return new Point(p.x - cell.x, p.y - cell.y);
    }
}
