package jclient;

/**
 * Returned by {@link Order#getChangeTracker()}: whether the order was changed since it was last
 * saved or sent.
 */
public class ChangeTracker {

    /**
     * False on creation, so a new order counts as unchanged until it is marked.
     */
    private boolean dirty;

    public boolean isDirty() {
        return dirty;
    }

    public void markDirty() {
        dirty = true;
    }

    public void markClean() {
        dirty = false;
    }
}
