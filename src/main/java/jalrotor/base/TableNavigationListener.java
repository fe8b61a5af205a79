package jalrotor.base;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The down and up keys on an account page's panel move into its table, selecting the first or
 * the last row.
 */
class TableNavigationListener extends KeyAdapter {

    final TableViewBase view;
    final ExpandableTable table;

    TableNavigationListener(TableViewBase view, ExpandableTable table) {
        this.view = view;
        this.table = table;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // With no rows the key is left to the panel.
        if (table.getRowCount() == 0) {
            return;
        }
        int row;
        if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            row = 0;
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
            row = table.getRowCount() - 1;
        } else {
            return;
        }
        // Focus moves first, so the selection shows in the focused table.
        table.requestFocusInWindow();
        table.getSelectionModel().setSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
        // Consumed so the panel does not act on the key as well.
        e.consume();
    }
}
