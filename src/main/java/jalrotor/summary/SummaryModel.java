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
        // The columns are copied, so later changes to the caller's list do not reach the table.
        this.columns.addAll(columns);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Object getValueAt(int row, int column) {
        // Every cell of a row holds the whole row; the column picks the value to show.
        return getRow(row);
    }

    public boolean hasRow(int index) {
        return index >= 0 && index < rows.size();
    }

    /** The row at the index, or null outside the table. */
    public SummaryRow getRow(int index) {
        // An index out of range, such as -1 from indexOf, gives null instead of an exception.
        return hasRow(index) ? rows.get(index) : null;
    }

    public int indexOf(SummaryRow row) {
        return rows.indexOf(row);
    }

    public void setRows(List<SummaryRow> newRows) {
        // The rows are replaced as given and the sorter is not run again; views are told all data
        // changed.
        rows.clear();
        rows.addAll(newRows);
        fireTableDataChanged();
    }

    /** Opens or closes an expandable row. */
    public void toggleExpanded(SummaryRow row) {
        // The state flips even for a row not in the table; only a row in the table fires an
        // update.
        row.setExpanded(!row.isExpanded());
        int index = indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    private final Settings settings = new Settings();
    private final Sorter sorter = new Sorter();

    /** The column settings of the table. */
    public Settings getSettings() {
        return settings;
    }

    /** The column at the model index; the row is not needed, every row has the same columns. */
    public SummaryColumn getColumn(int column, int row) {
        // A column out of range gives null; callers that have no row pass -1.
        return column >= 0 && column < columns.size() ? columns.get(column) : null;
    }

    /** The tooltip of the column's header: its title. */
    public String getColumnToolTip(int column) {
        SummaryColumn c = getColumn(column, -1);
        return c == null ? null : c.getTitle();
    }

    public Sorter getSorter() {
        return sorter;
    }

    /** The columns of the table, in order. */
    public class Settings {
        public List<SummaryColumn> getTableColumns() {
            // The live list, not a copy: changes made through it change the table's columns.
            return columns;
        }
    }

    /** Sorts the rows by the text of one column, numbers by value; the first click sorts up. */
    public class Sorter {
        private int column = -1;
        private boolean ascending = true;

        public int getSortColumn() {
            return column;
        }

        public boolean isAscending() {
            return ascending;
        }

        /** Sorts by the column, or the other way round when it is already the sort column. */
        public void toggle(int column) {
            // A new column sorts up; clicking the same column again flips the order, so up, down,
            // up.
            ascending = this.column != column || !ascending;
            this.column = column;
        }

        public void sort() {
            // With no sort column (-1 at first), sorting does nothing.
            final SummaryColumn c = SummaryModel.this.getColumn(column, -1);
            if (c == null) {
                return;
            }
            // The rows are sorted in place; no table event is fired here.
            rows.sort(new java.util.Comparator<SummaryRow>() {
                public int compare(SummaryRow a, SummaryRow b) {
                    int result = compareTexts(c.getCellText(a), c.getCellText(b));
                    // Descending negates the result, so null texts come last when ascending and
                    // first when descending.
                    return ascending ? result : -result;
                }
            });
        }
    }

    private static int compareTexts(String a, String b) {
        if (a == null || b == null) {
            // A null text orders after any other text; two nulls are equal.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        try {
            // Commas are stripped, so "1,200" is 1200; a non-number on either side makes both
            // compare as text, ignoring case.
            return Double.compare(Double.parseDouble(a.replace(",", "")), Double.parseDouble(b.replace(",", "")));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }
}
