package feature.blotter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import jclient.ColumnTableModel;
import jclient.CustomTable;

import pelbetec.selection.Context;

/**
 * The table of a blotter panel: its popup trigger opens the panel's action menu, and the column
 * header's popup configures the columns.
 */
public class TicketsTable extends CustomTable {
    private final BlotterPanel panel;

    public TicketsTable(ColumnTableModel model, BlotterPanel panel) {
        this.panel = panel;
        setModel(model);
        // No automatic sorter, so view and model indexes are equal unless a sorter is set later.
        setAutoCreateRowSorter(false);
    }

    @Override
    protected void onPopupTrigger(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        // Right-clicking an unselected row selects only that row first, so the menu acts on it.
        // Clicking inside the selection keeps the selection.
        if (row >= 0 && !isRowSelected(row)) {
            setRowSelectionInterval(row, row);
        }
        panel.handlePopup(e);
    }

    @Override
    protected ListSelectionModel createDefaultSelectionModel() {
        // getSelectionModel casts to this type. Installing any other model type makes that cast
        // fail.
        return new TicketSelectionModel(this);
    }

    /** The row selection, which can also select rows by their orders. */
    @Override
    public TicketSelectionModel getSelectionModel() {
        return (TicketSelectionModel) super.getSelectionModel();
    }

    /** The column header's configure popup, titled by the panel, for the layout of the name. */
    public void addColumnConfigurePopup(String name, String title, Context context) {
        addColumnPopup(new JPopupMenu(title));
    }
}
