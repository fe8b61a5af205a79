package jtable.row;

/**
 * Told when rows are added to or removed from a table of rows.
 */
public interface RowListener extends jtable.basic.RowListener {
}
