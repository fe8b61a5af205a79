package jutils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Search helpers for lists kept sorted by a comparator.
 */
public final class FxTraderCellKind {
    private FxTraderCellKind() {
    }

    /**
     * The items around position pos of a sorted list that the comparator finds equal to key, the
     * item at pos itself left out: first those below pos (nearest first), then those above.
     */
    public static List findEqualNeighbors(int pos, Object key, Comparator comparator, List sorted) {
        List result = new ArrayList();
        // Null list or out-of-range pos gives an empty list.
        if (sorted == null || pos < 0 || pos >= sorted.size()) {
            return result;
        }
        // Each walk stops at the first unequal item, so the list must be sorted. E.g. pos 2 in
        // [a,b,b,b,c] with key b gives the b's at 1 then 3.
        for (int i = pos - 1; i >= 0 && comparator.compare(sorted.get(i), key) == 0; i--) {
            result.add(sorted.get(i));
        }
        for (int i = pos + 1; i < sorted.size() && comparator.compare(sorted.get(i), key) == 0; i++) {
            result.add(sorted.get(i));
        }
        return result;
    }
}
