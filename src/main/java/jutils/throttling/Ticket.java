package jutils.throttling;

/**
 * What a submit reports: whether it opened the client's queue, how many requests are pending in
 * all, and about how many run before it.
 */
public class Ticket {
    private final boolean first;
    private final int pending;
    private final int ahead;

    public Ticket(boolean first, int pending, int ahead) {
        this.first = first;
        this.pending = pending;
        this.ahead = ahead;
    }

    public boolean isFirst() {
        return first;
    }

    public int getPending() {
        return pending;
    }

    public int getAhead() {
        return ahead;
    }
}
