package jtable.active;

/**
 * The model of an active table; it may follow the scrolling of its table.
 */
public interface ActiveTableModel {

    /** Whether the model wants to know which rows are scrolled into view. */
    boolean isScrollTracking();
}
