package veldaren.plaf;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * On the row selection of a JtsTableUI table: when the selection settles, the focus highlight
 * starts again on the new cell.
 */
class ListSelectionHandler implements ListSelectionListener {
    final JtsTableUI owner;

    ListSelectionHandler(JtsTableUI owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events while the selection is still changing are skipped, so this runs once
        // when it settles.
        if (e.getValueIsAdjusting()) {
            return;
        }
        JTable table = JtsTableUI.tableOf(owner);
        // Without a table there is nothing to highlight or repaint.
        if (table == null) {
            return;
        }
        if (JtsTableUI.focusedCellOf(owner) != null) {
            // Stops before starting, so the highlight begins again on the new cell.
            JtsTableUI.highlighterOf(owner).stopHighlight();
            JtsTableUI.highlighterOf(owner).startHighlight();
        }
        table.repaint();
    }
}
