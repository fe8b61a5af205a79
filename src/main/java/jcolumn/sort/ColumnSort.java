package jcolumn.sort;

import java.util.Comparator;

/**
 * The sort of one table: the comparator of the sort column and the direction.
 */
public class ColumnSort {
    private Comparator comparator;
    private boolean descending;
    private int sortCount;

    public ColumnSort(Comparator comparator) {
        this.comparator = comparator;
    }

    public Comparator getComparator() {
        return comparator;
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public boolean isDescending() {
        return descending;
    }

    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    /** The comparator with the direction applied; null when there is no sort. */
    public Comparator getEffectiveComparator() {
        if (comparator == null) {
            return null;
        }
        // reversed() wraps the comparator, so the stored one stays ascending and a change of
        // direction needs no new comparator.
        return descending ? comparator.reversed() : comparator;
    }

    /** Takes the comparator of the spec's first sortable column when the spec changed. */
    public void onSpecChanged(SortSpec spec) {
        // Replaces only the comparator from the spec's first column; the direction is kept.
        comparator = spec.getColumn(0).createSortKey(spec);
    }

    /** Counts the sorts asked for; the table reorders its rows with getEffectiveComparator. */
    public void sort() {
        // Only counts the request; no rows are moved here.
        sortCount++;
    }

    public int getSortCount() {
        return sortCount;
    }
}
