package jclient;

/**
 * Returned by {@link AppContext#getEntitlements()}.
 */
public class Entitlements {

    /**
     * False until set.
     */
    private boolean historyQueryAllowed;

    public boolean isHistoryQueryAllowed() {
        return historyQueryAllowed;
    }

    public void setHistoryQueryAllowed(boolean historyQueryAllowed) {
        this.historyQueryAllowed = historyQueryAllowed;
    }

    /**
     * Made once with the entitlements and never replaced.
     */
    private final SessionFlag charts = new SessionFlag();

    /** Whether the user may see charts. */
    public SessionFlag getCharts() {
        return charts;
    }
}
