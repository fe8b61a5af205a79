package jtable.jtsrow;

/**
 * A row that a table shows and its columns render; columns may enable or disable their cell for
 * it.
 */
public interface TableRow {
}
