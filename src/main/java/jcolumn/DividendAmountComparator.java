package jcolumn;

import java.util.Comparator;

import feature.dividends.DividendPayment;

import jclient.ColumnRow;

/**
 * Sorts rows by the amount of the next dividend; rows without one go last.
 */
class DividendAmountComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return Double.compare(amount(o1), amount(o2));
    }

    private static double amount(Object row) {
        DividendPayment payment = row instanceof ColumnRow ? AbstractDividendColumn.getDividendPayment((ColumnRow) row) : null;
        // A missing payment or amount counts as Double.MAX_VALUE, so ascending order puts such
        // rows after every real amount.
        return payment == null || payment.getAmount() == null ? Double.MAX_VALUE : payment.getAmount().doubleValue();
    }
}
