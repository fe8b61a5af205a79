package jcolumn.sort;

import java.util.List;

/**
 * The sorter of a table model: it orders the model's rows again after they changed.
 */
public interface SortableModel {

    /** Orders the rows again by the current sort. */
    void resort();

    /** The indexes of the columns the rows are sorted by, the first one first. */
    List<Integer> getSortKeys();
}
