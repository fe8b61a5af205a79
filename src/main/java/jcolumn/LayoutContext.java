package jcolumn;

/**
 * The table a layout kind is asked about, when it decides which of its columns are visible.
 */
public interface LayoutContext {
}
