package jcolumn;

import jclient.ColumnRow;

import jcolumn.sort.RowComparator;

/**
 * Orders rows by the contract details text their column shows.
 */
class ContractDetailsComparator extends RowComparator {
    private final ContractDetailsColumn column;

    ContractDetailsComparator(ContractDetailsColumn column) {
        this.column = column;
    }

    @Override
    protected int compareRows(ColumnRow a, ColumnRow b) {
        // The texts come from the column given at construction, so rows sort as that column shows
        // them.
        return compareTexts(ContractDetailsColumn.textFor(column, a), ContractDetailsColumn.textFor(column, b));
    }
}
