package jtable.layout;

/**
 * The style a table is drawn in, given to the panel that builds it.
 */
public interface TableIcon {
}
