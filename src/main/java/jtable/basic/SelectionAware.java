package jtable.basic;

/**
 * A cell renderer that draws selected cells in its own way rather than in the table's selection
 * colours.
 */
public interface SelectionAware {
}
