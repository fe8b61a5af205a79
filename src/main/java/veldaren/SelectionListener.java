package veldaren;

/**
 * Told when the selected item of a list or combo changes.
 */
public interface SelectionListener {
    /**
     * Receives the newly selected item.
     */
    void selectionChanged(Object selection);
}
