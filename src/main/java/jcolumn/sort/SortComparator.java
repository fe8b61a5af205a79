/*
 * Wraps a raw comparator so that rows of mixed types can be sorted. When the comparator throws
 * ClassCastException, each row is probed on its own to decide which rows it accepts.
 */
package jcolumn.sort;

import java.util.Comparator;

/**
 * Sorts table rows by the given comparator; rows of another type than the comparator takes are
 * kept after those it takes, in their order.
 */
public class SortComparator implements Comparator<Object> {
    private final Comparator comparator;

    public SortComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        try {
            return comparator.compare(a, b);
        } catch (ClassCastException e) {
            // Each row is probed by comparing it with itself. Rows the comparator accepts go
            // first; two accepted or two rejected rows count as equal, so a stable sort leaves
            // them where they were.
            boolean takesA = takes(a);
            boolean takesB = takes(b);
            if (takesA == takesB) {
                return 0;
            }
            return takesA ? -1 : 1;
        }
    }

    @SuppressWarnings("unchecked")
    private boolean takes(Object o) {
        try {
            comparator.compare(o, o);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }
}
