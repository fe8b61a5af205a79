package jalrorio;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import elrelin.Contract2;
import elrelin.ContractList;

import jalrorio.strategy.StrategyFactory;

/**
 * What the combo loader found for a symbol: the contracts combos can be built of, as a table of
 * one contract a row, and the strategies that can be run on them.
 */
public class ComboQuote {
    private final String symbol;
    private final ContractList contracts;
    private final JTable table;

    public ComboQuote(String symbol, final ContractList contracts) {
        this.symbol = symbol;
        this.contracts = contracts;
        // The model keeps no copy: the row count and the values are read from the contracts list
        // on each call.
        this.table = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return contracts.size();
            }

            public int getColumnCount() {
                return 1;
            }

            @Override
            public String getColumnName(int column) {
                // The single column is headed with the symbol.
                return symbol;
            }

            public Object getValueAt(int row, int column) {
                // The row index goes straight to the list, so a row past its size is the list's
                // error.
                return contracts.get(row);
            }
        });
    }

    public String getSymbol() {
        return symbol;
    }

    public ContractList getContracts() {
        return contracts;
    }

    /** The contracts, one a row; the model's value of a row is its contract. */
    public JTable getTable() {
        return table;
    }

    public StrategyFactory getStrategySource() {
        // Every quote hands out the same shared factory instance.
        return StrategyFactory.INSTANCE;
    }

    /** The contract of a row of the table's model. */
    public static Contract2 contractAt(javax.swing.table.TableModel model, int row) {
        // Column 0 is the only column, and the cast holds for models built here, whose values are
        // contracts.
        return (Contract2) model.getValueAt(row, 0);
    }
}
