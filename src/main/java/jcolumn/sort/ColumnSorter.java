package jcolumn.sort;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Sorts a table by one column: keeps the comparator and direction, and offers the comparisons
 * the columns share. The sort column of a table is kept on the table itself.
 */
public class ColumnSorter extends ColumnSort {
    /** A comparator that keeps the order of the rows. */
    public static final Comparator KEEP_ORDER = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return 0;
        }
    };

    /**
     * The sort column is stored as a client property of the table, so it belongs to each table
     * rather than to a sorter.
     */
    private static final String SORT_COLUMN_KEY = "jcolumn.sort.column";

    private Comparator comparator;
    private boolean descending;

    public ColumnSorter(Comparator comparator) {
        super(comparator);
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

    @Override
    public void setDescending(boolean descending) {
        this.descending = descending;
    }

    /** With toggle, a second sort by the same column reverses the direction. */
    public void sortBy(boolean descending, boolean toggle) {
        // With toggle the descending argument is ignored and the current direction is flipped.
        this.descending = toggle ? !this.descending : descending;
    }

    public void onSpecChanged(SortSpec spec) {
        comparator = spec.getColumn(0).createSortKey(spec);
    }

    public ColumnSorter copy(SortSpec spec, SortFactory factory) {
        // The factory's comparator for the spec, or this sorter's own when there is no factory;
        // the direction is carried over.
        ColumnSorter c = new ColumnSorter(factory != null ? factory.create(spec) : comparator);
        c.descending = descending;
        return c;
    }

    /** The comparator with the direction applied; null when there is no sort. */
    public Comparator getEffectiveComparator() {
        if (comparator == null) {
            return null;
        }
        return descending ? comparator.reversed() : comparator;
    }

    /**
     * The rows in the order of the comparator (this sorter's own when none is given), in the
     * sorter's direction; null, keeping the current order, when there is no comparator.
     */
    public jtable.basic.RowList sort(jtable.basic.RowList rows, Comparator comparator) {
        Comparator order = comparator != null ? comparator : this.comparator;
        // Null rows also give null.
        if (order == null || rows == null) {
            return null;
        }
        // A new list is filled and sorted, so the given rows keep their order.
        jtable.basic.ColumnRowList sorted = new jtable.basic.ColumnRowList();
        for (Object row : rows) {
            sorted.add(row);
        }
        sorted.sort(descending ? order.reversed() : order);
        return sorted;
    }

    /** True when the row is one of the rows. */
    public static boolean accepts(int row, List rows, ColumnSort sorter) {
        return row >= 0 && row < rows.size();
    }

    /** A column sorts when there is a sorter and more than one row. */
    public static boolean canSort(int column, List rows, ColumnSort sorter) {
        // With fewer than two rows there is nothing to reorder.
        return column >= 0 && sorter != null && rows.size() > 1;
    }

    /** A plain left click on a header asks for a sort. */
    public static boolean isSortRequest(MouseEvent e, Component header) {
        // A click count of exactly 1 keeps the second click of a double click from sorting again.
        return SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger() && e.getClickCount() == 1;
    }

    public static boolean isSortColumn(JComponent table, Object column) {
        // Identity comparison: a column that equals the sort column but is another object does not
        // match.
        return column != null && table.getClientProperty(SORT_COLUMN_KEY) == column;
    }

    /** Makes the column the table's sort column; false when there is no column to sort by. */
    public static boolean applySort(JComponent table, Object column) {
        if (column == null) {
            return false;
        }
        // Replaces the table's previous sort column.
        table.putClientProperty(SORT_COLUMN_KEY, column);
        return true;
    }

    /** Compares two values that may be null; nulls come first. */
    public static int compare(Object o1, Object o2) {
        // The same object, or two nulls, compare equal.
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        if (o1 instanceof Comparable) {
            // When o1 is Comparable it decides the order, whatever type o2 is.
            return ((Comparable) o1).compareTo(o2);
        }
        return compareText(o1.toString(), o2.toString());
    }

    /** Case-insensitive text order; null and empty texts come last. */
    public static int compareText(String s1, String s2) {
        boolean empty1 = s1 == null || s1.length() == 0;
        boolean empty2 = s2 == null || s2.length() == 0;
        if (empty1 || empty2) {
            // Two empty texts are equal; one empty text sorts after any non-empty one.
            return empty1 == empty2 ? 0 : empty1 ? 1 : -1;
        }
        int i = s1.compareToIgnoreCase(s2);
        // A tie ignoring case is broken case-sensitively: "Abc" comes before "abc", so only equal
        // texts give 0.
        return i != 0 ? i : s1.compareTo(s2);
    }

    public static int compareStrings(String s1, String s2) {
        return compareText(s1, s2);
    }

    /** Compares two numeric texts; Integer.MAX_VALUE when they are not both numbers. */
    public static int compareNumbers(String s1, String s2) {
        try {
            // Surrounding spaces are trimmed; a null or non-numeric text throws and lands in the
            // catch.
            return Double.compare(Double.parseDouble(s1.trim()), Double.parseDouble(s2.trim()));
        } catch (RuntimeException e) {
            // Double.compare gives only -1, 0 or 1, so MAX_VALUE never clashes with a real result.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Compares two row keys, numerically when both are numbers; Integer.MAX_VALUE when either
     * is missing.
     */
    public static int compareKeys(String k1, String k2) {
        if (k1 == null || k2 == null) {
            return Integer.MAX_VALUE;
        }
        int i = compareNumbers(k1, k2);
        // Numeric keys sort by value, so "9" comes before "10"; any other key falls back to text
        // order.
        return i != Integer.MAX_VALUE ? i : compareText(k1, k2);
    }
}
