package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the levels of order rows as they first came in the page; levels not seen come after, by
 * their value.
 */
class LevelComparator implements Comparator {
    final SorterAlgoBase algo;
    final Map positions;

    LevelComparator(SorterAlgoBase algo, Map positions) {
        this.algo = algo;
        this.positions = positions;
    }

    public int compare(Object a, Object b) {
        Integer pa = (Integer) positions.get(a);
        Integer pb = (Integer) positions.get(b);
        if (pa != null && pb != null) {
            // Levels at the same position fall through to compare by their value.
            int c = pa.compareTo(pb);
            if (c != 0) {
                return c;
            }
        } else if (pa != null) {
            // A level seen in the page comes before one not seen.
            return -1;
        } else if (pb != null) {
            return 1;
        }
        // For example, with positions {5: 0, 2: 1}, 5 comes before 2, and unseen 3 and 7 follow
        // both, 3 first.
        return Integer.compare(((Number) a).intValue(), ((Number) b).intValue());
    }
}
