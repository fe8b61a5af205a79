package portfolio.model;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import ji18n.Language;

/**
 * Parts of the positions transfer wizard shared by its pages.
 */
final class PositionsTransferWizard {

    private PositionsTransferWizard() {
    }

    /**
     * The columns of the cash page's currency tables: the currency, and the percentage of its cash
     * to transfer, which the tables show only while the percentage choice is checked.
     */
    static class CurrencySelectionLayout {

        private final IColumn currencyColumn = new CurrencyColumn();
        private final IColumn percentColumn = new PercentColumn();
        private final ColumnList columns = new ColumnList();
        /**
         * Every table added so far; a change of the choice resets the columns of each one.
         */
        private final List tables = new ArrayList();
        private boolean checked;

        CurrencySelectionLayout() {
            // The order of adding fixes index 1 as the percent column, which showColumns removes
            // by that index.
            columns.add(currencyColumn);
            columns.add(percentColumn);
        }

        ColumnList getColumns() {
            return columns;
        }

        void addTable(PositionsTable table) {
            tables.add(table);
            // A new table gets the columns that match the current choice at once.
            showColumns(table);
        }

        void removeTable(PositionsTable table) {
            // A removed table keeps its columns as they are, and later changes of the choice skip
            // it.
            tables.remove(table);
        }

        void setChecked(boolean checked) {
            this.checked = checked;
            for (int i = 0; i < tables.size(); i++) {
                showColumns((PositionsTable) tables.get(i));
            }
        }

        /** The percent column is removed from the table's view while the choice is unchecked. */
        private void showColumns(PositionsTable table) {
            // A fresh column model each time, so a column removed earlier comes back once the
            // choice is checked.
            table.setColumnModel(columns.createColumnModel());
            if (!checked) {
                table.getColumnModel().removeColumn(table.getColumnModel().getColumn(1));
            }
            table.revalidate();
            table.repaint();
        }
    }

    /** The currency of a row. */
    private static final class CurrencyColumn implements IColumn {

        @Override
        public String getHeaderText() {
            return Language.getString("Currency");
        }
    }

    /** The percentage of a row's cash to transfer; edited as a number from 0 to 100. */
    private static final class PercentColumn implements IColumn {

        @Override
        public String getHeaderText() {
            return "%";
        }

        @Override
        public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
            // Any other component or row is left as the renderer gave it.
            if (comp instanceof JLabel && row instanceof CurrencyPosition) {
                ((JLabel) comp).setText(jutils.StringUtils.formatAmount(CurrencyPosition.getTransferPercent((CurrencyPosition) row)));
            }
        }

        @Override
        public boolean isEditable(ColumnedTableModel model, Object row) {
            return row instanceof CurrencyPosition;
        }

        @Override
        public void setValue(ColumnedTableModel model, Object row, Object value) {
            try {
                // String.valueOf turns null into "null", which fails to parse and leaves the
                // percentage unchanged.
                double percent = Double.parseDouble(String.valueOf(value).trim());
                // Values outside 0 to 100, such as 150 or -5, are ignored. NaN parses but fails
                // both tests.
                if (percent >= 0 && percent <= 100) {
                    CurrencyPosition.setTransferPercent((CurrencyPosition) row, percent);
                }
            } catch (NumberFormatException e) {
                // the row keeps its percentage
            }
        }
    }
}
