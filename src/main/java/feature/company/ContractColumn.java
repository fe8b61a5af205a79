package feature.company;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

/**
 * The contract of a row of the contract lookup table: symbol, type, exchange and currency; sorts
 * by that text.
 */
class ContractColumn implements IColumn, SortFactory {

    public String getHeaderText() {
        return ActionTags.CONTRACT_DESCRIPTION.text();
    }

    /**
     * The text is the row's toString: symbol, type, exchange and currency, separated by spaces.
     */
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        ((JLabel) comp).setText(row instanceof ContractRow ? row.toString() : null);
    }

    public Comparator create(SortSpec spec) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Compares the toString of each row, so for contract rows the order follows the
                // cell text.
                return ColumnSorter.compareText(o1.toString(), o2.toString());
            }
        };
    }
}
