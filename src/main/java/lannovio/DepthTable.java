package lannovio;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * One side (bids or asks) of a deep book: a table of prices and sizes, best first.
 */
public class DepthTable extends JTable {

    private static final long serialVersionUID = 1L;

    static class Model extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        private static final String[] COLUMNS = { "Price", "Size" };
        private List<BookEntry> entries = new ArrayList<BookEntry>();

        void setEntries(List<BookEntry> entries) {
            this.entries = new ArrayList<BookEntry>(entries);
            fireTableDataChanged();
        }

        public int getRowCount() {
            return entries.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return Double.class;
        }

        public Object getValueAt(int row, int column) {
            BookEntry entry = entries.get(row);
            return Double.valueOf(column == 0 ? entry.getPrice() : entry.getSize());
        }
    }

    private final Model model;
    private int[] savedWidths;
    private boolean pink;

    public DepthTable() {
        this(new Model());
    }

    private DepthTable(Model model) {
        super(model);
        this.model = model;
        setFillsViewportHeight(true);
    }

    public void setEntries(List<BookEntry> entries) {
        model.setEntries(entries);
    }

    public void clear() {
        model.setEntries(new ArrayList<BookEntry>());
    }

    /** Keeps the column widths the user has set. */
    public void scrapeSettings() {
        TableColumnModel columns = getColumnModel();
        savedWidths = new int[columns.getColumnCount()];
        for (int i = 0; i < savedWidths.length; i++) {
            savedWidths[i] = columns.getColumn(i).getWidth();
        }
    }

    /** Gives the columns the widths kept by scrapeSettings. */
    public void applySettings() {
        if (savedWidths == null) {
            return;
        }
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < savedWidths.length && i < columns.getColumnCount(); i++) {
            columns.getColumn(i).setPreferredWidth(savedWidths[i]);
        }
    }

    public void goPink(boolean pink) {
        this.pink = pink;
        repaint();
    }

    public boolean isPink() {
        return pink;
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
    }
}
