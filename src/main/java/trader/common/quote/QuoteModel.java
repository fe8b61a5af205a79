package trader.common.quote;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import jclient.Contract2;
import jclient.ViewFlags;

import trader.common.data.table.TableRow;

/**
 * The rows of a quote table, one per contract, with the symbol and description columns. While
 * paused (suspended) it keeps its rows but tells its table of no changes.
 */
public class QuoteModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private static final String[] COLUMNS = { "Symbol", "Description" };

    /** A row of the quote table: one contract. */
    public static class QuoteRow extends TableRow {
        public QuoteRow(Contract2 contract) {
            setContract(contract);
        }
    }

    private final List<TableRow> rows = new ArrayList<TableRow>();
    /**
     * While true, the rows still change but no table events fire; resuming fires a single event.
     */
    private boolean suspended;

    public synchronized boolean contains(Contract2 contract) {
        return findRow(contract) != null;
    }

    /** The row of the contract; null when the model has none. */
    public synchronized TableRow findRow(Contract2 contract) {
        if (contract == null) {
            return null;
        }
        for (TableRow row : rows) {
            if (row.getContract() == contract
                    || (row.getContract() != null && contract.getConid() != 0 && row.getContract().getConid() == contract.getConid())) {
                return row;
            }
        }
        return null;
    }

    /** The index of the row; negative when it is not in the model. */
    public synchronized int indexOf(Object row) {
        return rows.indexOf(row);
    }

    public synchronized TableRow getRow(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public synchronized Contract2 getContract(int index) {
        TableRow row = getRow(index);
        return row != null ? row.getContract() : null;
    }

    /** Puts in the contracts the model has no row for yet. */
    public void addContracts(Vector contracts) {
        boolean added = false;
        // Rows are checked and added under the lock, but the table event fires after the lock is
        // released.
        synchronized (this) {
            for (Object o : contracts) {
                // Non-contracts and contracts already present are skipped, including a repeat
                // within the same vector, so calling twice with the same vector adds nothing the
                // second time.
                if (o instanceof Contract2 && findRow((Contract2) o) == null) {
                    rows.add(new QuoteRow((Contract2) o));
                    added = true;
                }
            }
        }
        if (added) {
            changed();
        }
    }

    /** Replaces the rows with those of the contracts. */
    public void setContracts(Contract2[] contracts) {
        synchronized (this) {
            rows.clear();
            // A null array empties the model, and null entries are skipped.
            for (int i = 0; contracts != null && i < contracts.length; i++) {
                if (contracts[i] != null) {
                    rows.add(new QuoteRow(contracts[i]));
                }
            }
        }
        changed();
    }

    public synchronized void clear() {
        rows.clear();
        changed();
    }

    /** Marks the flags with the model's state. */
    public void applyFlags(ViewFlags flags) {
        flags.set(suspended ? ViewFlags.SUSPENDED : ViewFlags.ACTIVE);
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        // Only a resume fires an event, so the table catches up on every change made while paused;
        // pausing itself fires nothing.
        boolean resumed = this.suspended && !suspended;
        this.suspended = suspended;
        if (resumed) {
            changed();
        }
    }

    public void pause() {
        setSuspended(true);
    }

    public void resume() {
        setSuspended(false);
    }

    private void changed() {
        if (!suspended) {
            fireTableDataChanged();
        }
    }

    @Override
    public synchronized int getRowCount() {
        return rows.size();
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        Contract2 contract = getContract(rowIndex);
        if (contract == null) {
            return null;
        }
        return columnIndex == 0 ? contract.getSymbol() : contract.getDescription();
    }
}
