package jclient;

/**
 * Returned by {@link AppContext#getEntitlements()}.
 */
public class Entitlements {

    private boolean historyQueryAllowed;

    public boolean isHistoryQueryAllowed() {
        return historyQueryAllowed;
    }

    public void setHistoryQueryAllowed(boolean historyQueryAllowed) {
        this.historyQueryAllowed = historyQueryAllowed;
    }
}
