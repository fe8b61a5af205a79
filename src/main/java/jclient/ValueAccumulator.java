package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects rows and sums their numeric values, e.g. the dividends of a group's rows.
 */
public class ValueAccumulator {

    private final List<Object> rows = new ArrayList<Object>();

    public void add(Object row) {
        rows.add(row);
    }

    public List<Object> getRows() {
        // The live list, not a copy, so changes made through it change the total.
        return rows;
    }

    /** The sum of the numeric values of the collected rows; 0 when there are none. */
    public double getTotal() {
        double total = 0;
        for (Object row : rows) {
            // A ColumnRow counts by its value and any other row counts as itself; values that are
            // not numbers add nothing. For example, rows 1.5 and 2 give 3.5.
            Object value = row instanceof ColumnRow ? ((ColumnRow) row).getValue() : row;
            if (value instanceof Number) {
                total += ((Number) value).doubleValue();
            }
        }
        return total;
    }
}
