package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TextRenderer;

/**
 * The rows of the execution summary grid: one row of values per summary line under the given
 * column names. The grid is read only; every cell is shown as text.
 */
public class ExecutionSummaryModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final String[] columnNames;
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public ExecutionSummaryModel(String[] columnNames) {
        // Cloned so later changes to the caller's array can't rename or resize the columns.
        this.columnNames = columnNames.clone();
    }

    /** Adds a summary line; values past the last column are left out. */
    public void addRow(Object[] values) {
        // Every row is exactly as wide as the columns, and missing values stay null. For example,
        // 2 values under 4 columns leave the last two cells empty.
        Object[] row = new Object[columnNames.length];
        System.arraycopy(values, 0, row, 0, Math.min(values.length, row.length));
        rows.add(row);
        // Only the one new row, at index size - 1, is reported as inserted.
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public void clear() {
        rows.clear();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /** How the cell is drawn, and so printed: as text. */
    public TableCellRenderer getCellRenderer(int row, int column) {
        return TextRenderer.DEFAULT;
    }
}
