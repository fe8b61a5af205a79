package feature.blotter;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of the away destinations editor: one row per destination and its exchange, one row
 * selected at a time; a typed key starts editing the cell.
 */
class AwayLocationTable extends JTable {

    final AwayDestinationsDialog owner;

    AwayLocationTable(AwayDestinationsDialog owner, AwayLocationTableModel model, Object access) {
        super(model);
        this.owner = owner;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A typed key also moves focus into the cell editor, so the keystroke goes into the cell.
        setSurrendersFocusOnKeystroke(true);
        // Swing stops a running cell edit when focus leaves the table.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /** Selects the row and starts editing the cell. */
    static void startEditing(AwayLocationTable table, int row, int column) {
        BlotterTable.startEditing(table, row, column);
    }
}
