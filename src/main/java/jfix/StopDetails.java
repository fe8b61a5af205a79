package jfix;

/**
 * The stop trigger details of an order, resolved once the server has confirmed them.
 */
public class StopDetails {
    /**
     * False until setResolved(true) is called.
     */
    private boolean resolved;

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }
}
