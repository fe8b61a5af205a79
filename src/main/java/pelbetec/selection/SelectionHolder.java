package pelbetec.selection;

/**
 * Keeps the last selection snapshot taken, for actions that run later on it.
 */
public class SelectionHolder {
    /**
     * Volatile so a snapshot set on one thread is seen by others.
     */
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
        // Read once into a local, so a concurrent clear cannot null it between the check and the
        // use.
        SelectionSnapshot s = snapshot;
        return s == null ? null : s.getSelection();
    }

    /** Keeps a snapshot of the items selected again, in the context of the selection kept. */
    public void selectItems(SelectedItems items) {
        SelectionSnapshot s = snapshot;
        // Without a kept snapshot, or without a selection in it, the context is UNKNOWN and the
        // group is GROUP_UNKNOWN.
        Context context = s != null && s.getSelection() != null ? s.getSelection().getContext() : Context.UNKNOWN;
        Selection selection = new Selection(items.getItems(), context,
                s != null && s.getSelection() != null ? s.getSelection().getGroup() : belvalio.WindowGroup.GROUP_UNKNOWN);
        // The new selection and the new snapshot share the same items array.
        snapshot = new SelectionSnapshot(items.getItems(), context, selection);
    }

    public void clear() {
        snapshot = null;
    }
}
