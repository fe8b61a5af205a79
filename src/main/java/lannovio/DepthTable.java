package lannovio;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jcolumn.LayoutKind;
import jtable.basic.IColumn;

/**
 * One side (bids or asks) of a deep book: a table of its levels, best first, in the depth columns
 * of the Level II layout (market maker, price, size, cumulative size, average price).
 */
public class DepthTable extends jtable.basic.TableFlags {

    private static final long serialVersionUID = 1L;

    /** The levels as book rows, each summed onto the levels above it; the depth columns draw them. */
    static class Model extends jclient.ColumnTableModel implements FundamentalsSubscriber {
        private static final long serialVersionUID = 1L;
        private JTable table;
        private IColumn drawn;

        Model() {
            super(LayoutKind.LEVEL_II_KIND.getLayout());
        }

        void setEntries(List<BookEntry> entries) {
            clearRows();
            // Each item takes in the item of the row above, none for the first, so entries must
            // come best first for the sums to run down from the best level.
            BookItem above = null;
            for (BookEntry entry : entries) {
                BookItem item = new BookItem(null, false, entry.getPrice(), entry.getSize());
                item.accumulate(above);
                appendRow(above = item);
            }
            // One change event after all rows, not one per row.
            fireTableDataChanged();
        }

        @Override
        public void configureRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus) {
            // Set just before each cell is drawn, so getSubscription names the column of that
            // cell.
            drawn = getColumnAt(col, row);
            super.configureRenderer(table, comp, row, col, selected, hasFocus);
        }

        /** Every level has the table's background. */
        public Color getColorFor(Object value) {
            // The table is set by DepthTable's constructor, which must happen before any cell is
            // drawn.
            return table.getBackground();
        }

        /** The title of the column being drawn, which it keeps. */
        public String getSubscription() {
            return drawn.getHeaderText();
        }
    }

    private final Model model;
    private int[] savedWidths;
    private boolean pink;

    public DepthTable() {
        this(new Model());
    }

    private DepthTable(Model model) {
        super(model, null);
        this.model = model;
        model.table = this;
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
        // Each call replaces the widths kept before.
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
        // Bounded by both counts, so a table whose column count has changed is neither overrun nor
        // fails.
        for (int i = 0; i < savedWidths.length && i < columns.getColumnCount(); i++) {
            // Only the preferred width is set; the table's layout still decides the width drawn.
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
