package pelbetec.selection;

/**
 * Keeps the last selection snapshot taken, for actions that run later on it.
 */
public class SelectionHolder {
    private volatile SelectionSnapshot snapshot;

    public void set(SelectionSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The snapshot kept; null before one was taken. */
    public SelectionSnapshot get() {
        return snapshot;
    }

    /** The selection of the snapshot kept; null before one was taken. */
    public Selection getSelection() {
        SelectionSnapshot s = snapshot;
        return s == null ? null : s.getSelection();
    }

    public void clear() {
        snapshot = null;
    }
}
