package jalrorio;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import java.util.ArrayList;
import java.util.List;

import elrelin.Contract2;

/**
 * The table of a combo's legs, one row per leg contract.
 */
class LegTable extends JTable {

    /** The legs shown; a leg updated in place keeps its row. */
    static class Model extends AbstractTableModel {
        private static final String[] COLUMNS = { "Leg" };
        private final List legs = new ArrayList();

        void add(Contract2 leg) {
            legs.add(leg);
            // The new leg is always the last row.
            fireTableRowsInserted(legs.size() - 1, legs.size() - 1);
        }

        /** Shows the leg again in its row, or adds it when it is not there yet. */
        void update(Contract2 leg) {
            // The row is found by the contract's equals; an equal leg replaces the old one in
            // place.
            int row = legs.indexOf(leg);
            if (row < 0) {
                add(leg);
            } else {
                legs.set(row, leg);
                fireTableRowsUpdated(row, row);
            }
        }

        public int getRowCount() {
            return legs.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            // There is one column, so only column 0 is valid.
            return COLUMNS[column];
        }

        public Object getValueAt(int row, int column) {
            Contract2 leg = (Contract2) legs.get(row);
            // A null leg shows as an empty cell.
            return leg != null ? leg.describe() : "";
        }
    }

    LegTable() {
        super(new Model());
    }

    /** Lays the table out and paints it again. */
    void refresh() {
        revalidate();
        repaint();
    }

    static Model getModel(LegTable table) {
        // Holds only while the table keeps the Model it was built with.
        return (Model) table.getModel();
    }
}
