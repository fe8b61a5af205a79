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
 * The product types a company trades; sorts by that list.
 */
class CompanyProductsColumn implements IColumn, SortFactory {

    public String getHeaderText() {
        return ActionTags.PRODUCTS.text();
    }

    /**
     * Text and tooltip both show the type names; rows that are not company rows show neither.
     */
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        ((JLabel) comp).setText(row instanceof CompanyRow ? ((CompanyRow) row).getTypeNames() : null);
        ((JLabel) comp).setToolTipText(row instanceof CompanyRow ? ((CompanyRow) row).getTypeNames() : null);
    }

    public Comparator create(SortSpec spec) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                // Casts without a check: every row sorted by this column must be a company row, or
                // the comparison throws.
                return ColumnSorter.compareText(((CompanyRow) o1).getTypeNames(), ((CompanyRow) o2).getTypeNames());
            }
        };
    }
}
