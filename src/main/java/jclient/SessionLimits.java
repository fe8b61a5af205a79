package jclient;

/**
 * Returned by {@link AppContext#getLimits()}: the limits the session sets on what its tools show,
 * such as the most rows a combo search may list; no limit until one is set.
 */
public class SessionLimits {
    /**
     * Integer.MAX_VALUE stands for no limit, so row counts compare against it without a special
     * case.
     */
    private int maxRows = Integer.MAX_VALUE;

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
