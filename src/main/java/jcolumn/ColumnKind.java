package jcolumn;

/**
 * How a layout column is shown on one side of a two-sided table: the column object that side
 * uses for it.
 */
public interface ColumnKind {

    /** The column that shows the layout's column on the side. */
    Column columnFor(Column source);
}
