package jalrotor.base;

import javax.swing.table.AbstractTableModel;

import jalrotor.ChildRegistry;
import jalrotor.def.AccountSpec;

import jclient.ModelList;

import jtable.expandable.ExpandableSource;

/**
 * The data of an account table, by model row: it takes the account summary values as they
 * arrive for the account shown, and tells the table its row keys, detail rows and tooltips.
 */
public abstract class ResolvedValue extends AbstractTableModel implements ExpandableSource {

    private static final long serialVersionUID = 1L;

    /**
     * Null means no account is chosen, and every value is taken.
     */
    private AccountSpec accountSpec;
    private ModelList models;

    /** The key of the model row, such as the summary value's name. */
    public abstract String getRowKey(int row);

    /** Takes a summary value that arrived for an account. */
    protected abstract void onValue(ChildRegistry value);

    /** Drops the rows, as when another account is shown. */
    protected abstract void clear();

    /** The column of the open/close marks. */
    public int getExpandColumn() {
        // Model column 0 unless a subclass moves it.
        return 0;
    }

    /** The number of columns the table has once it is built. */
    public int getMinColumnCount() {
        return getColumnCount();
    }

    /** The row whose detail the model row is, or -1. */
    public int getParentRow(int row) {
        // By default the table is flat, with no detail rows.
        return -1;
    }

    /** True when detail rows hang under the model row. */
    public boolean hasChildren(int row) {
        // Scans every row, so calling this for each row costs rows times rows.
        for (int i = 0; i < getRowCount(); i++) {
            if (getParentRow(i) == row) {
                return true;
            }
        }
        return false;
    }

    /** The tooltip of the model row: its key and values. */
    public String getToolTip(int row, int precision) {
        if (row < 0 || row >= getRowCount()) {
            return null;
        }
        return getRowKey(row);
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** Shows another account: the rows of the one before are dropped. */
    public void setAccountSpec(AccountSpec spec) {
        // Specs count as the same account by name alone, models aside; the rows are then kept. A
        // null spec, old or new, always clears them.
        if (accountSpec != null && spec != null && jutils.StringUtils.equals(accountSpec.getName(), spec.getName())) {
            return;
        }
        accountSpec = spec;
        // Cleared before the event, so the table reads the emptied model.
        clear();
        fireTableDataChanged();
    }

    public ModelList getModels() {
        return models;
    }

    public void setModels(ModelList models) {
        this.models = models;
        fireTableDataChanged();
    }

    /** A summary value arrived: taken when it is of the account shown, or no account is chosen. */
    public void setChildRegistry(ChildRegistry value) {
        if (value == null) {
            return;
        }
        AccountSpec of = value.getAccountSpec();
        // A value is dropped only when both it and the shown account have names and these differ.
        // Values with no account are taken, and so are all values while no account or an unnamed
        // one is shown.
        if (accountSpec != null && of != null && accountSpec.getName() != null
                && !accountSpec.getName().equals(of.getName())) {
            return;
        }
        onValue(value);
    }

    public void refresh() {
        fireTableDataChanged();
    }
}
