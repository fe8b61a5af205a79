package jclient;

/**
 * Returned by {@link SessionAllocations#getSelection()}.
 */
public class SessionAllocationsSelection {

    /**
     * False until set.
     */
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
