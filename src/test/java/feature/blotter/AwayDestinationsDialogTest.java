package feature.blotter;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

import org.junit.Test;

public class AwayDestinationsDialogTest {

    private static AwayLocation location(String destination, String exchange) {
        AwayLocation location = new AwayLocation();
        location.setDestination(destination);
        location.setExchange(exchange);
        return location;
    }

    @Test
    public void awayLocationsAreEditedInACopyAndReplaceTheCallersListOnlyOnOk() {
        // Three saved locations, the third with an empty exchange.
        ArAwayLocation saved = new ArAwayLocation();
        saved.add(location("BROKER1", "NYSE"));
        saved.add(location("BROKER2", "ARCA"));
        saved.add(location("NOWHERE", ""));
        AwayDestinationsDialog dialog = new AwayDestinationsDialog(null, saved);
        try {
            JTable table = AwayDestinationsDialog.getDestinationTable(dialog);
            TableModel model = table.getModel();
            // Any editor opened at start is cancelled, so the setValueAt calls below act on the
            // model alone.
            if (table.isEditing()) {
                table.getCellEditor().cancelCellEditing();
            }
            // the empty location is dropped and a blank row waits for a new one
            assertEquals(3, model.getRowCount());
            assertEquals("BROKER2", model.getValueAt(1, 0));
            // The blank row holds null.
            assertEquals(null, model.getValueAt(2, 0));

            // typing a destination into the blank row moves on to its exchange
            model.setValueAt("BROKER3", 2, 0);
            // After a destination is typed, editing moves to column 1, the exchange.
            assertEquals(1, table.getEditingColumn());
            table.getCellEditor().cancelCellEditing();
            model.setValueAt("ISLAND", 2, 1);
            // A complete row turns the blank row into a location and appends a new blank row,
            // making 4.
            assertEquals(4, model.getRowCount());
            table.getCellEditor().cancelCellEditing();

            // move BROKER3 up, move BROKER1 down, delete BROKER2
            table.setRowSelectionInterval(2, 2);
            AwayDestinationsDialog.moveUp(dialog);
            table.setRowSelectionInterval(0, 0);
            AwayDestinationsDialog.moveDown(dialog);
            // The working list prints as exchange/destination. The blank row shows as null/null
            // and stays last.
            assertEquals("[ISLAND/BROKER3, NYSE/BROKER1, ARCA/BROKER2, null/null]",
                    AwayDestinationsDialog.getWorkingDestinations(dialog).toString());
            // Row 2 is now the BROKER2 location.
            table.setRowSelectionInterval(2, 2);
            AwayDestinationsDialog.delete(dialog);
            // the blank row stays where it is
            table.setRowSelectionInterval(2, 2);
            // Row 2 is now the blank row: moving it up or deleting it leaves it in place.
            AwayDestinationsDialog.moveUp(dialog);
            AwayDestinationsDialog.delete(dialog);
            // Until OK, the caller's list keeps its three original entries.
            assertEquals(3, saved.size());

            dialog.onOk();
            // OK replaces the caller's entries with the working list minus the blank row.
            assertEquals("[ISLAND/BROKER3, NYSE/BROKER1]", saved.toString());
        } finally {
            dialog.dispose();
        }
    }
}
