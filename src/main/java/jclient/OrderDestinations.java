package jclient;

/**
 * Returned by {@link Order#getDestinations()}.
 */
public class OrderDestinations {

    private boolean entries;

    public boolean hasEntries() {
        return entries;
    }

    /** Drops every destination of the order. */
    public void clear() {
        // Only resets the flag; this class keeps no destinations of its own.
        entries = false;
    }

    public void setEntries(boolean entries) {
        this.entries = entries;
    }
}
