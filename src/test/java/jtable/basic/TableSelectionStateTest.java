package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSelectionStateTest {

    @Test
    public void theSelectedCellIsSelectedAgainAfterTheTableIsRefilled() {
        DefaultTableModel model = new DefaultTableModel(3, 2);
        JTable table = new JTable(model);
        table.setCellSelectionEnabled(true);
        table.changeSelection(1, 1, false, false);
        TableSelectionState state = new TableSelectionState();

        state.saveSelection(table);
        // Saving marks the table as adjusting until the selection is restored.
        assertEquals(Boolean.TRUE, table.getClientProperty(TableSelectionState.SELECTION_ADJUSTING_KEY));
        model.fireTableDataChanged();
        // Refilling the model clears the JTable's selection, which restore has to put back.
        assertEquals(-1, table.getSelectedRow());
        state.restoreSelection(table);
        assertEquals(1, table.getSelectedRow());
        assertEquals(1, table.getSelectedColumn());
        assertNull(table.getClientProperty(TableSelectionState.SELECTION_ADJUSTING_KEY));

        // a row that is gone after the refill is not selected, and the table is no longer adjusting
        state.saveSelection(table);
        // Row 1 is gone, so nothing is selected, but the adjusting mark is still cleared.
        model.setRowCount(1);
        state.restoreSelection(table);
        assertEquals(-1, table.getSelectedRow());
        assertNull(table.getClientProperty(TableSelectionState.SELECTION_ADJUSTING_KEY));

        // several selected rows are not kept
        model.setRowCount(3);
        table.setRowSelectionInterval(0, 2);
        state.saveSelection(table);
        // A selection of several rows is saved as no row, -1.
        assertEquals(-1, state.getSavedRow());
    }
}
