package jcolumn;

import jclient.ColumnRow;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.RowComparator;

/**
 * Orders rows by the text of their contract descriptions.
 */
class ContractDescComparator extends RowComparator {

    @Override
    protected int compareRows(ColumnRow a, ColumnRow b) {
        // Both rows go through the same description text and ColumnSorter's comparison.
        return ColumnSorter.compare(ContractSingleDescColumn.getTextDesc(a), ContractSingleDescColumn.getTextDesc(b));
    }
}
