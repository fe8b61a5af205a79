package jtable.layout;

/**
 * The model that holds a table's column layout as the user arranges it.
 */
public interface LayoutModel {
}
