package jtable.layout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ContractRow;
import jtable.basic.RowListener;

/**
 * A table model of contract rows, one column holding the row itself; it is told of added and
 * removed rows, and keeps which sides (bid, ask) are shown and whether its rows are subscribed.
 */
public class LayoutTableModel extends AbstractTableModel implements RowListener {
    private final List<ContractRow> rows = new ArrayList<>();
    private boolean bidVisible = true;
    private boolean askVisible = true;
    private boolean subscribed;

    public void rowAdded(ContractRow row) {
        int index;
        // The index is taken under the lock, but the event fires after it is released, so
        // listeners never run while the list is locked.
        synchronized (rows) {
            rows.add(row);
            index = rows.size() - 1;
        }
        fireTableRowsInserted(index, index);
    }

    public void rowRemoved(ContractRow row) {
        int index;
        synchronized (rows) {
            index = rows.indexOf(row);
            if (index >= 0) {
                rows.remove(index);
            }
        }
        // A row that is not in the list changes nothing and fires nothing.
        if (index >= 0) {
            fireTableRowsDeleted(index, index);
        }
    }

    @Override
    public void onRowAdded(Object row) {
        rowAdded((ContractRow) row);
    }

    @Override
    public void onRowRemoved(Object row) {
        rowRemoved((ContractRow) row);
    }

    /** Drops all rows. */
    public void close() {
        synchronized (rows) {
            rows.clear();
        }
        fireTableDataChanged();
    }

    /** Shows or hides the bid and the ask side. */
    public void setVisible(boolean bid, boolean ask) {
        // Only a real change fires an event. Setting the same flags again is silent.
        boolean changed = bid != bidVisible || ask != askVisible;
        bidVisible = bid;
        askVisible = ask;
        if (changed) {
            fireTableDataChanged();
        }
    }

    public boolean isBidVisible() {
        return bidVisible;
    }

    public boolean isAskVisible() {
        return askVisible;
    }

    public void setSubscribed(boolean subscribed) {
        // Only records the flag; no event is fired.
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public ContractRow getRow(int index) {
        synchronized (rows) {
            // An index out of range throws, as List.get does.
            return rows.get(index);
        }
    }

    @Override
    public int getRowCount() {
        synchronized (rows) {
            return rows.size();
        }
    }

    @Override
    public int getColumnCount() {
        // One column only: getValueAt gives the whole row, whatever the column index.
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getRow(rowIndex);
    }
}
