package jclient;

/**
 * Returned by {@link Order#getDestinations()}.
 */
public class OrderDestinations {

    private boolean entries;

    public boolean hasEntries() {
        return entries;
    }

    public void setEntries(boolean entries) {
        this.entries = entries;
    }
}
