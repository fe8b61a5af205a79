package jclient;

/**
 * Returned by {@link Order#getEnteredTime()}.
 */
public class EnteredTime {

    /** Long.MIN_VALUE while the time is not known. */
    private long timeInMillis = Long.MIN_VALUE;

    /**
     * Check for Long.MIN_VALUE before treating the result as a time.
     */
    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }
}
