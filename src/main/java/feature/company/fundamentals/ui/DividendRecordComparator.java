/*
 * Compares raw elements by casting both to Dividend and handing off to compareByExDate, so sorting
 * a list that holds any other element type throws ClassCastException.
 */
package feature.company.fundamentals.ui;

import java.util.Comparator;

import feature.company.fundamentals.data.Dividend;

/**
 * Orders the dividend records of a summary column by their ex-dividend date.
 */
class DividendRecordComparator implements Comparator {
    final FinancialSummaryTableView.FinancialColumn column;

    DividendRecordComparator(FinancialSummaryTableView.FinancialColumn column) {
        this.column = column;
    }

    public int compare(Object a, Object b) {
        return ((Dividend) a).compareByExDate((Dividend) b);
    }
}
