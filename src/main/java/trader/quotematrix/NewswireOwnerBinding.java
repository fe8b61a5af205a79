package trader.quotematrix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

/**
 * Renderer pane of the quote matrix header: each header cell's renderer is handed to the header
 * UI to be prepared before it is stamped, without its own double buffering.
 */
class NewswireOwnerBinding extends CellRendererPane {
    private static final long serialVersionUID = 1L;

    final QuoteMatrixTableHeaderUI ui;

    NewswireOwnerBinding(QuoteMatrixTableHeaderUI ui) {
        this.ui = ui;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h,
            boolean shouldValidate) {
        // Only header cells are prepared by the UI; any other parent is stamped as it is.
        if (p instanceof JTableHeader) {
            JTableHeader header = (JTableHeader) p;
            // The column is found from the cell's top-left point; -1 when no column is there.
            int column = header.columnAtPoint(new Point(x, y));
            Point mouse = header.getMousePosition();
            int lastColumn = header.getColumnModel().getColumnCount() - 1;
            // Coordinates of -1 stand for a mouse outside the header.
            ui.paintHeaderCell(c, g, column, mouse == null ? -1 : mouse.x, mouse == null ? -1 : mouse.y, lastColumn);
        }
        // Double buffering is turned off only for the stamp and restored in finally, even when
        // painting throws.
        boolean wasBuffered = c instanceof JComponent && ((JComponent) c).isDoubleBuffered();
        if (wasBuffered) {
            ((JComponent) c).setDoubleBuffered(false);
        }
        try {
            super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
        } finally {
            if (wasBuffered) {
                ((JComponent) c).setDoubleBuffered(true);
            }
        }
    }
}
