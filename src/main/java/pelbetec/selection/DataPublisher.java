package pelbetec.selection;

/**
 * Told when the selection of the window it is registered with changes.
 */
public interface DataPublisher {
    /**
     * Receives the whole new selection, not the difference to the old one.
     */
    void selectionChanged(ChildRegistry selection);
}
