package trader.common.quote;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Contract2;

/**
 * The rows of a quote panel: one contract a row, with the symbol typed for the row while no
 * contract is set. The account filter names the account whose positions the rows show.
 */
public class QuoteTableModel extends AbstractTableModel {
    /**
     * Column 0 is the only editable column; getValueAt returns the currency for any index from 2
     * up.
     */
    private static final String[] COLUMNS = {"Symbol", "Exchange", "Currency"};

    /** One row of the quote panel. */
    public static class Row {
        private Contract2 contract;
        private String symbol;

        public Contract2 getContract() {
            return contract;
        }

        public String getSymbol() {
            // A typed symbol shows only while the row has no contract; once a contract is set, its
            // own symbol wins.
            return contract != null ? contract.getSymbol() : symbol;
        }
    }

    /**
     * The constructor adds a row, so this list is never empty and rows.get(0) in setContract and
     * setSymbol cannot fail.
     */
    private final List<Row> rows = new ArrayList<>();
    private Object accountFilter;
    private trader.common.data.table.InputAccepter inputAccepter = trader.common.data.table.InputAccepter.DEFAULT;

    public QuoteTableModel() {
        rows.add(new Row());
    }

    /** Sets TableFlags.invalidData when a row holds a typed symbol that gave no contract. */
    public void verify() {
        for (Row row : rows) {
            // Only a non-blank typed symbol counts, so "   " raises nothing. This method only ever
            // sets the flag to true and never clears it.
            if (row.contract == null && row.symbol != null && !row.symbol.trim().isEmpty()) {
                jtable.basic.TableFlags.invalidData = true;
            }
        }
    }

    public Row getRow(int index) {
        return rows.get(index);
    }

    /** Shows the contract in the first row. */
    public void setContract(Contract2 contract) {
        Row row = rows.get(0);
        row.contract = contract;
        // Setting a null contract also drops any typed symbol, so the row then shows nothing.
        row.symbol = contract != null ? contract.getSymbol() : null;
        fireTableRowsUpdated(0, 0);
    }

    /** Shows the symbol in the first row, which no longer holds a contract. */
    public void setSymbol(String symbol) {
        Row row = rows.get(0);
        // The contract is cleared so that getSymbol falls back to the typed symbol.
        row.contract = null;
        row.symbol = symbol;
        fireTableRowsUpdated(0, 0);
    }

    /** A row of the model seen as a contract row of its table. */
    public static class QuoteRow extends jclient.ContractRow {
        QuoteRow(Contract2 contract) {
            setContract(contract);
        }
    }

    /** The place of a row as the pages read it: its contract row. */
    public static class RowRef {
        private final jclient.ContractRow row;

        RowRef(jclient.ContractRow row) {
            this.row = row;
        }

        public jclient.ContractRow getContract() {
            return row;
        }
    }

    private boolean expanded = true;

    /** The row at the index as a contract row; null outside the model. */
    public jclient.ContractRow getContractRow(int index) {
        // Each call builds a new QuoteRow, so two calls for one index never give the same object.
        // Its contract may be null for a row holding only a typed symbol.
        return index >= 0 && index < rows.size() ? new QuoteRow(rows.get(index).contract) : null;
    }

    public RowRef getRowAt(int index) {
        // For an index outside the model, the RowRef wraps null.
        return new RowRef(getContractRow(index));
    }

    /** Whether the model shows the row's contract. */
    public boolean select(jclient.ContractRow row) {
        if (row == null || row.getContract() == null) {
            return false;
        }
        for (Row r : rows) {
            // This compares by identity, so an equal but distinct contract object is not found.
            if (r.contract == row.getContract()) {
                return true;
            }
        }
        return false;
    }

    /** Adds the contracts the model shows. */
    public void collect(trader.common.ContractList out) {
        for (Row r : rows) {
            if (r.contract != null) {
                // Rows without a contract are skipped. A contract held by two rows is added twice.
                out.add(r.contract);
            }
        }
    }

    public void collectFlags(jclient.UpdateFlags flags) {
        flags.setState(expanded ? jclient.UpdateFlags.EXPANDED : jclient.UpdateFlags.COLLAPSED);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        fireTableDataChanged();
    }

    public Object getAccountFilter() {
        return accountFilter;
    }

    public void setAccountFilter(Object accountFilter) {
        this.accountFilter = accountFilter;
    }

    /** The window a symbol typed into a row's symbol cell goes to. */
    public void setInputAccepter(trader.common.data.table.InputAccepter inputAccepter) {
        // A null accepter falls back to DEFAULT, so inputAccepter is never null and the cell
        // methods need no null check.
        this.inputAccepter = inputAccepter == null ? trader.common.data.table.InputAccepter.DEFAULT : inputAccepter;
    }

    /** A row's symbol cell takes typing when the input accepter takes the row. */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0 && inputAccepter.canAccept(getContractRow(rowIndex));
    }

    /** A symbol typed into a row goes to the input accepter, which resolves it. */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Null and blank input is dropped, and the text is trimmed: "  X " is passed as "X". The
        // row itself is not changed here; it changes only through setContract or setSymbol.
        if (columnIndex == 0 && value != null && !value.toString().trim().isEmpty()) {
            inputAccepter.acceptText(value.toString().trim(), getContractRow(rowIndex));
        }
    }

    @Override
    public int getRowCount() {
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
        // This throws for an index outside 0..getRowCount()-1.
        Row row = rows.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return row.getSymbol();
            case 1:
                return row.contract != null ? row.contract.getExchange() : null;
            default:
                return row.contract != null ? row.contract.getCurrency() : null;
        }
    }
}
