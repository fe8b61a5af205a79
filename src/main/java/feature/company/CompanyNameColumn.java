package feature.company;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jclient.Contract2;
import jclient.MarketState;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

/**
 * The company name of a row's contract in the contract lookup table; sorts by name.
 */
class CompanyNameColumn implements IColumn, SortFactory {

    public String getHeaderText() {
        return ActionTags.COMPANY_NAME.text();
    }

    /**
     * Rows other than contract rows, and contracts without a market state, give null. The name
     * stays null until the company loader stores one.
     */
    static String nameOf(Object row) {
        if (!(row instanceof ContractRow)) {
            return null;
        }
        Contract2 contract = ((ContractRow) row).getContract();
        MarketState state = contract.getMarketState();
        return state != null ? state.getCompanyName() : null;
    }

    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        ((JLabel) comp).setText(nameOf(row));
    }

    /**
     * Cells and sorting both go through nameOf, so the order follows what the cells show, names
     * not loaded yet included.
     */
    public Comparator create(SortSpec spec) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                return ColumnSorter.compareText(nameOf(o1), nameOf(o2));
            }
        };
    }
}
