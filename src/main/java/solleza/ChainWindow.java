package solleza;

/**
 * Tracks the earliest and latest event times and the smallest gap between events seen
 * in adjusted responses.
 *
 */
class ChainWindow  
{

    /**
     * Returns the earliest known event time.
     *
     */
    public String getStartTime()
    {
        return startTime;
    }

    /**
     * Returns the latest known event time.
     *
     */
    public String getEndTime()
    {
        return endTime;
    }

    /**
     * Returns the smallest known gap between events.
     *
     */
    public long getGap()
    {
        return gap;
    }

    /**
     * Sets the start time.
     *
     * @param startTime the new start time
     */
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    /**
     * Sets the end time.
     *
     * @param endTime the new end time
     */
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    /**
     * Sets the gap.
     *
     * @param gap the new gap
     */
    public void setGap(long gap)
    {
        this.gap = gap;
    }

    /**
     * Determines if this is an empty chain window. A window is empty while its start
     * time is shorter than a full date.
     *
     */
    public boolean isEmpty()
    {
        // Needs startTime non-null; reset always sets it, so only a null passed to setStartTime
        // breaks this.
        return startTime.length() < 8;
    }

    /**
     * Initialize to unapplicable.
     *
     */
    public ChainWindow()
    {
        reset();
    }

    /**
     * Used to reset the window.
     *
     */
    public void reset()
    {
        startTime = "";
        endTime = "";
        // The largest value, so any real gap becomes the new minimum.
        gap = Long.MAX_VALUE;
    }

    /**
     * Returns a description of the chain window.
     *
     */
    public String toString()
    {
        // An empty window prints as an empty string.
        return !isEmpty() ?
                   (new StringBuilder()).append("f: ").append(startTime).append(" t:").append(endTime).append(" s:").append(gap).toString() :
                   "";
    }

    private String startTime;
    private String endTime;
    private long gap;
}
