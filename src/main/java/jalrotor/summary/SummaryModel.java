package jalrotor.summary;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the account summary table; each cell holds its row, which the columns render.
 */
public class SummaryModel extends AbstractTableModel {
    private final List<SummaryRow> rows = new ArrayList<>();
    private final List<SummaryColumn> columns = new ArrayList<>();

    public SummaryModel(List<SummaryColumn> columns) {
        this.columns.addAll(columns);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Object getValueAt(int row, int column) {
        return getRow(row);
    }

    public boolean hasRow(int index) {
        return index >= 0 && index < rows.size();
    }

    /** The row at the index, or null outside the table. */
    public SummaryRow getRow(int index) {
        return hasRow(index) ? rows.get(index) : null;
    }

    public int indexOf(SummaryRow row) {
        return rows.indexOf(row);
    }

    public void setRows(List<SummaryRow> newRows) {
        rows.clear();
        rows.addAll(newRows);
        fireTableDataChanged();
    }

    /** Opens or closes an expandable row. */
    public void toggleExpanded(SummaryRow row) {
        row.setExpanded(!row.isExpanded());
        int index = indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }
}
