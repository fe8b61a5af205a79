/*
 * Orders rows by the payment expiry that NextDividendDateColumn finds for each, placing rows
 * without an expiry after those that have one.
 */
package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

import optionmodel.Expiry;

class ExpiryComparator implements Comparator {
    public int compareByExpiry(ColumnRow commission1, ColumnRow commission2) {
        Expiry l1 = NextDividendDateColumn.getPaymentExpiry(commission1);
        Expiry l2 = NextDividendDateColumn.getPaymentExpiry(commission2);
        // The identity test covers both-null. For example, a null against a real expiry returns 1,
        // so the null row sorts later.
        if (l1 == l2)
            return 0;
        if (l1 == null)
            return 1;
        if (l2 == null)
            return -1;
        return l1.compareWith(l2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByExpiry((ColumnRow) o1, (ColumnRow) o2);
    }
}
