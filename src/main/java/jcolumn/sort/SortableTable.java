package jcolumn.sort;

/**
 * A table whose rows the user sorts by clicking its column headers.
 */
public interface SortableTable extends Sortable {
}
