package jcolumn.sort;

import java.util.Comparator;

/**
 * The comparator of the page as the contract rows of a page are sorted with it: rows without a
 * value order last.
 */
class LayoutContext implements Comparator {
    final SorterAlgoBase algo;
    final Comparator comparator;

    LayoutContext(SorterAlgoBase algo, Comparator comparator) {
        this.algo = algo;
        this.comparator = comparator;
    }

    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            // Nulls sort after all values and two nulls are equal, so the wrapped comparator never
            // gets a null.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return comparator.compare(a, b);
    }
}
