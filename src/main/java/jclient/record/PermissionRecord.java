package jclient.record;

/**
 * What the market data permissions of a contract allow: any data at all, market data, snapshots,
 * live data.
 */
public class PermissionRecord {
    private boolean permitted;
    private boolean marketData;
    private boolean snapshot;
    private boolean live;

    public PermissionRecord(boolean permitted, boolean marketData, boolean snapshot, boolean live) {
        // Goes through the setter, so construction and updates store the flags alike.
        setPermissions(permitted, marketData, snapshot, live);
    }

    /** A record that allows nothing until the permissions arrive. */
    protected PermissionRecord() {
    }

    /** Takes the permissions that arrived with the market data. */
    public synchronized void setPermissions(boolean permitted, boolean marketData, boolean snapshot, boolean live) {
        this.permitted = permitted;
        this.marketData = marketData;
        this.snapshot = snapshot;
        this.live = live;
    }

    public boolean isPermitted() {
        return permitted;
    }

    public boolean isMarketData() {
        return marketData;
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    public boolean isLive() {
        return live;
    }
}
