package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that orders its rows by a key of its own rather than by its shown value.
 */
public interface SortKeyProvider {
    /**
     * Gives the comparator a sort of this column uses.
     */
    Comparator getSortKey();
}
