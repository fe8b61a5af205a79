package jtable.basic;

/**
 * Told when the view component of a scrollable table changes its size or content.
 */
public interface TableViewListener {

    /**
     * Carries no details; the listener reads the current view itself.
     */
    void viewChanged();
}
