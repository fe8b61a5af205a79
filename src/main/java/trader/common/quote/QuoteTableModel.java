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
    private static final String[] COLUMNS = {"Symbol", "Exchange", "Currency"};

    /** One row of the quote panel. */
    public static class Row {
        private Contract2 contract;
        private String symbol;

        public Contract2 getContract() {
            return contract;
        }

        public String getSymbol() {
            return contract != null ? contract.getSymbol() : symbol;
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private Object accountFilter;

    public QuoteTableModel() {
        rows.add(new Row());
    }

    public Row getRow(int index) {
        return rows.get(index);
    }

    /** Shows the contract in the first row. */
    public void setContract(Contract2 contract) {
        Row row = rows.get(0);
        row.contract = contract;
        row.symbol = contract != null ? contract.getSymbol() : null;
        fireTableRowsUpdated(0, 0);
    }

    /** Shows the symbol in the first row, which no longer holds a contract. */
    public void setSymbol(String symbol) {
        Row row = rows.get(0);
        row.contract = null;
        row.symbol = symbol;
        fireTableRowsUpdated(0, 0);
    }

    public Object getAccountFilter() {
        return accountFilter;
    }

    public void setAccountFilter(Object accountFilter) {
        this.accountFilter = accountFilter;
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
