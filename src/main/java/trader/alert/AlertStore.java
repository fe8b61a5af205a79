package trader.alert;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import trader.alert.data.Alert;
import trader.alert.data.AlertStateListener;

/**
 * The alerts of the alerts page, one row each (name and state); a row is refreshed whenever its
 * alert changes state.
 */
public class AlertStore extends AbstractTableModel implements AlertStateListener {

    private static final String[] COLUMNS = { "Name", "Status" };

    private final List<Alert> alerts = new ArrayList<>();

    public void add(Alert alert) {
        if (!alerts.contains(alert)) {
            alerts.add(alert);
            alert.addListener(this);
            fireTableRowsInserted(alerts.size() - 1, alerts.size() - 1);
        }
    }

    public void remove(Alert alert) {
        int row = alerts.indexOf(alert);
        if (row >= 0) {
            alerts.remove(row);
            alert.removeListener(this);
            fireTableRowsDeleted(row, row);
        }
    }

    public Alert get(int row) {
        return alerts.get(row);
    }

    public int indexOf(Alert alert) {
        return alerts.indexOf(alert);
    }

    /** True when any alert of the page has triggered. */
    public boolean hasTriggered() {
        for (Alert a : alerts) {
            if (a.isTriggered()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void alertStateChanged(Alert alert) {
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
        return a.isTriggered() ? "Triggered" : a.isPending() ? "Pending" : a.isActive() ? "Active" : "Inactive";
    }
}
