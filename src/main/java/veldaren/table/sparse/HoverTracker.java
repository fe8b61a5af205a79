/*
 * Follows the mouse over a SparseTable and tracks the HoverColumn under it, calling entered,
 * hovered and exited with the model's current row. The constructor registers the tracker as both
 * mouse and motion listener, and uninstall removes both. refreshHover replays a move at the
 * current pointer position, so hover state can be updated when the table changes under a still
 * mouse.
 */
package veldaren.table.sparse;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;

import jcolumn.Column;

import jutils.StringUtils;

class HoverTracker extends MouseAdapter implements MouseMotionListener {
    public HoverTracker(final SparseTable table) {
        this.table = table;
        this.table.addMouseListener(this);
        this.table.addMouseMotionListener(this);
    }

    public void uninstall() {
        table.removeMouseListener(this);
        table.removeMouseMotionListener(this);
    }

    @Override public void mouseDragged(final MouseEvent e) {}

    /**
     * Entering the table is handled as a move, so the column under the pointer receives entered.
     */
    @Override public void mouseEntered(final MouseEvent e) {
        mouseMoved(e);
    }

    @Override public void mouseExited(final MouseEvent e) {
        boolean join = SparseTable.legacyFlag;
        if (join || (hoverColumn != null)) {
            final ColumnRow row = table.getSparseModel().currentRow();

            hoverColumn.exited(row, e);
            hoverColumn = null;
        }
    }

    @Override public void mouseMoved(final MouseEvent e) {
        boolean join = SparseTable.legacyFlag;
        final Column column = table.columnAt(e.getPoint());
        final ColumnRow row = table.getSparseModel().currentRow();
        // While the pointer stays on the same hover column, that column only receives hovered.
        if (!join && (hoverColumn == column) && (hoverColumn != null)) {
            hoverColumn.hovered(row, e);
        } else {
            // When the pointer moves to another column, the old column receives exited before the
            // new one receives entered.
            if (join || (hoverColumn != null)) {
                hoverColumn.exited(row, e);
                hoverColumn = null;
            }
            // Only columns that implement HoverColumn are tracked; over any other column
            // hoverColumn stays null.
            if (column instanceof HoverColumn) {
                hoverColumn = (HoverColumn) column;
                hoverColumn.entered(row, e);
            }
        }
    }

    public void refreshHover() {
        try {
            final Point pt = MouseInfo.getPointerInfo().getLocation();

            SwingUtilities.convertPointFromScreen(pt, table);
            // A move is replayed only when the pointer, converted to table coordinates, lies
            // inside the table. Failures from reading the pointer are traced and not rethrown.
            if (table.contains(pt)) {
                mouseMoved(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, pt.x,
                        pt.y, 0, false, 0));
            }
        } catch (final Exception e) {
            StringUtils.traceException(e);
        }
    }

    private final SparseTable table;
    private HoverColumn hoverColumn;
}
