package trader.common;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a trades summary; the column named "Symbol" holds the symbol of each row.
 */
public class SummaryTableModel extends DefaultTableModel {

    public SummaryTableModel(Object[] columnNames) {
        super(columnNames, 0);
    }

    /** Whether a row holds the symbol. */
    public boolean containsSymbol(String symbol) {
        // findColumn gives -1 when no column is named "Symbol", and then nothing matches.
        int column = findColumn("Symbol");
        if (symbol == null || column < 0) {
            return false;
        }
        for (int row = 0; row < getRowCount(); row++) {
            // Compared with equals, so a symbol differing only in case does not match.
            if (symbol.equals(getValueAt(row, column))) {
                return true;
            }
        }
        return false;
    }
}
