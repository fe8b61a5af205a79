package jclient;

/**
 * The order types a contract takes, as its market rules give them; until the rules say
 * otherwise, limit and stop orders are taken.
 */
public class OrderRules {

    /**
     * Both start true, so a contract whose rules never set them takes limit and stop orders.
     */
    private boolean limitAllowed = true;
    private boolean stopAllowed = true;

    public boolean isLimitAllowed() {
        return limitAllowed;
    }

    public void setLimitAllowed(boolean limitAllowed) {
        this.limitAllowed = limitAllowed;
    }

    public boolean isStopAllowed() {
        return stopAllowed;
    }

    public void setStopAllowed(boolean stopAllowed) {
        this.stopAllowed = stopAllowed;
    }
}
