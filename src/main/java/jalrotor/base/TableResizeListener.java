package jalrotor.base;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTable;

/**
 * Lays the account page's panel out again when its table changes size, as when rows are added.
 */
class TableResizeListener extends ComponentAdapter {

    final TableViewBase view;
    final JTable table;

    TableResizeListener(TableViewBase view, JTable table) {
        this.view = view;
        this.table = table;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // The panel may not exist yet while the table is being built; resizes then are ignored.
        if (view.getPanel() != null) {
            view.getPanel().revalidate();
        }
    }
}
