package feature.company;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import ji18n.Language;

/**
 * The symbol of a company found by a lookup; sorts by symbol.
 */
class CompanySymbolColumn implements IColumn, SortFactory {

    public String getHeaderText() {
        return Language.get("Symbol");
    }

    /**
     * Rows that are not company rows show no text.
     */
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        ((JLabel) comp).setText(row instanceof CompanyRow ? ((CompanyRow) row).getContract().getSymbol() : null);
    }

    public Comparator create(SortSpec spec) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Every row compared must be a company row with a contract, or the cast or the
                // getSymbol call throws.
                return ColumnSorter.compareText(((CompanyRow) o1).getContract().getSymbol(), ((CompanyRow) o2).getContract().getSymbol());
            }
        };
    }
}
