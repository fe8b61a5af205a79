package jcolumn;

import java.util.Comparator;

import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;

/**
 * Sorts rows by their underlying's display name, numerically when both names are numbers.
 */
public final class UnderlyingColumn implements SortableColumn {
    /**
     * The only instance; the constructor is private.
     */
    public static final UnderlyingColumn INSTANCE = new UnderlyingColumn();

    private UnderlyingColumn() {
    }

    @Override
    public Comparator getComparator(SortSpec spec) {
        // A new comparator on each call; the sort spec is not read.
        return new UnderlyingSymbolComparator();
    }
}
