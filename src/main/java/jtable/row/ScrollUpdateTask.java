package jtable.row;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Tells the table which of its rows are in view now.
 */
class ScrollUpdateTask implements Runnable {
    final TableScrollBinder owner;

    ScrollUpdateTask(TableScrollBinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TableBase target = TableScrollBinder.targetOf(owner);
        if (target == null) {
            return;
        }
        JTable table = TableScrollBinder.tableOf(owner);
        Rectangle view = table.getVisibleRect();
        int first = table.rowAtPoint(new Point(0, view.y));
        // The bottom edge is y + height - 1, the last pixel still in view.
        int last = table.rowAtPoint(new Point(0, view.y + view.height - 1));
        // Below the last row rowAtPoint gives -1, so a view taller than its rows ends at the last
        // row.
        if (first >= 0 && last < 0) {
            last = table.getRowCount() - 1;
        }
        target.visibleRowsChanged(first, last);
    }
}
