package pelbetec.selection;

/**
 * A selection to show in a window that is being opened.
 */
public class SelectionRequest {
    private final SelectionContext selection;

    public SelectionRequest(SelectionContext selection) {
        // Kept as given; the selection is neither copied nor checked, and may be null.
        this.selection = selection;
    }

    public SelectionContext getSelection() {
        return selection;
    }
}
