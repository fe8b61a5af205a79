package jcolumn;

/**
 * Marks a column of the bond description group, shown with the bond columns' colours.
 */
public interface ColumnMarker {
}
