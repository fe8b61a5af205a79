package jtable.row;

/**
 * A row that gives its own text for some cells, looked up by attribute.
 */
public interface AttributedRow {

    /** The text for the attribute, or null when the row has none. */
    String getAttribute(RowAttribute attribute);
}
