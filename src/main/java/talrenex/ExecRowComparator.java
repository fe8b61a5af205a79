package talrenex;

import java.util.Comparator;

/** Orders the rows of a sorted execution list with the list's own keys. */
class ExecRowComparator implements Comparator {
    private final ExecSortedList list;

    ExecRowComparator(ExecSortedList list) {
        this.list = list;
    }

    public int compare(Object o1, Object o2) {
        // Both arguments are cast to ExecRow; any other element throws ClassCastException.
        return list.compareRows((ExecRow) o1, (ExecRow) o2);
    }
}
