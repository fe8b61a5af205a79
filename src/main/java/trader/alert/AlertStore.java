package trader.alert;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

import trader.alert.data.Alert;
import trader.alert.data.AlertStateListener;

/**
 * The alerts of the alerts page, one row each (name and state): the rows follow the list the store
 * is made on, so alerts added to it elsewhere show too; a row is refreshed whenever its alert
 * changes state.
 */
public class AlertStore extends AbstractTableModel implements AlertStateListener, ListDataListener {

    private static final String[] COLUMNS = { "Name", "Status" };

    private final AlertListPanel list;
    private final DefaultListModel<Alert> alerts;

    public AlertStore(AlertListPanel list) {
        this.list = list;
        this.alerts = list.getModel();
        // Alerts already listed when the store is made raise no interval event, so the store
        // listens to them here.
        for (int i = 0; i < alerts.size(); i++) {
            alerts.get(i).addListener(this);
        }
        // From here on, intervalAdded starts listening to each newly listed alert.
        alerts.addListDataListener(this);
    }

    public void add(Alert alert) {
        list.add(alert);
    }

    public void remove(Alert alert) {
        // Only this path takes the store's listener off an alert; intervalRemoved does not.
        alert.removeListener(this);
        alerts.removeElement(alert);
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        // Index0 to index1 is inclusive: one alert added at row 3 gives 3 to 3.
        for (int i = e.getIndex0(); i <= e.getIndex1(); i++) {
            alerts.get(i).addListener(this);
        }
        fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        fireTableDataChanged();
    }

    public Alert get(int row) {
        return alerts.get(row);
    }

    public int indexOf(Alert alert) {
        return alerts.indexOf(alert);
    }

    /** True when any alert of the page has triggered. */
    public boolean hasTriggered() {
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).isTriggered()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void alertStateChanged(Alert alert) {
        // An alert no longer listed gives -1 and refreshes nothing.
        int row = alerts.indexOf(alert);
        if (row >= 0) {
            fireTableRowsUpdated(row, row);
        }
    }

    @Override
    public int getRowCount() {
        return alerts.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Alert a = alerts.get(row);
        if (column == 0) {
            return a.toString();
        }
        // The first state that holds wins, so a triggered alert reads Triggered even while it is
        // still active.
        return a.isTriggered() ? "Triggered" : a.isPending() ? "Pending" : a.isActive() ? "Active" : "Inactive";
    }
}
