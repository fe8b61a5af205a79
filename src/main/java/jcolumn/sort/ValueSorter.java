package jcolumn.sort;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders rows by a number taken from each row; rows without one should give Double.MAX_VALUE so
 * that they come last. Subclasses override sortValue or getValue.
 */
public abstract class ValueSorter implements Comparator {

    /**
     * Each subclass must override this or getValue; otherwise every row gives Double.MAX_VALUE and
     * all compare equal.
     */
    public double sortValue(ColumnRow row) {
        return getValue(row);
    }

    public double getValue(ColumnRow row) {
        return Double.MAX_VALUE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Anything that is no ColumnRow compares equal to everything.
        if (!(o1 instanceof ColumnRow) || !(o2 instanceof ColumnRow)) {
            return 0;
        }
        // By Double.compare, NaN sorts after Double.MAX_VALUE, so after the rows without a value.
        return Double.compare(sortValue((ColumnRow) o1), sortValue((ColumnRow) o2));
    }
}
