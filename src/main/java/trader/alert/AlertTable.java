package trader.alert;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jcolumn.Columns;

import trader.alert.data.Alert;

/**
 * The table of the alerts page.
 */
public class AlertTable extends JTable {

    private final AlertStore store;
    private final Columns columns = new Columns();

    public AlertTable(AlertStore store) {
        super(store);
        this.store = store;
        // Single selection, since getSelectedAlert gives back one alert.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** The layout columns of the table; the alerts table keeps its own fixed columns. */
    public Columns getColumns() {
        return columns;
    }

    /** The alert of the selected row, or null. */
    public Alert getSelectedAlert() {
        int row = getSelectedRow();
        // The view row is turned into a model row first, so a sorted or filtered table still gives
        // the alert shown in that row.
        return row < 0 ? null : store.get(convertRowIndexToModel(row));
    }

    /** Selects the row of the alert; an alert not listed clears the selection. */
    public void setSelectedAlert(Alert alert) {
        int row = store.indexOf(alert);
        if (row < 0) {
            clearSelection();
        } else {
            // The store gives model rows; the selection needs view rows.
            int viewRow = convertRowIndexToView(row);
            setRowSelectionInterval(viewRow, viewRow);
        }
    }
}
