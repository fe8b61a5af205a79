package feature.company;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortFactory;
import jcolumn.sort.SortSpec;

import jfix.ContractDescription;
import jfix.SpreadDescriptionKind;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

/**
 * What a company row's own contract is: its type (with the qualifier of a special type), exchange
 * and currency; sorts by that text.
 */
class CompanyDescriptionColumn implements IColumn, SortFactory {

    public String getHeaderText() {
        return ActionTags.DESCRIPTION.text();
    }

    static String describe(CompanyRow row) {
        ContractDescription contract = row.getContract();
        // Type, exchange and currency are joined by spaces; a null exchange or currency shows as
        // "null".
        return SpreadDescriptionKind.describe(contract.getSecType(), contract) + " " + contract.getExchange() + " " + contract.getCurrency();
    }

    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        ((JLabel) comp).setText(row instanceof CompanyRow ? describe((CompanyRow) row) : null);
    }

    public Comparator create(SortSpec spec) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Both sides are cast to CompanyRow, so only columns of company rows can be
                // sorted. The sort spec is not used, and descriptions are built anew for each
                // comparison.
                return ColumnSorter.compareText(describe((CompanyRow) o1), describe((CompanyRow) o2));
            }
        };
    }
}
