package trader.common;

/**
 * Tracks the contract that currently has priority in a window.
 */
public class PriorityTracker {
    /**
     * Zero until a contract is set.
     */
    private int conid;

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }
}
