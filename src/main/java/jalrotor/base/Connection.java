package jalrotor.base;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sizes the table and its window again when rows are opened or closed.
 */
class Connection implements ChangeListener {

    final ExpandableTable table;

    Connection(ExpandableTable table) {
        this.table = table;
    }

    public void stateChanged(ChangeEvent e) {
        // Columns are sized first, so the window fits their new widths.
        table.autoSizeColumns();
        table.revalidateWindow();
    }
}
