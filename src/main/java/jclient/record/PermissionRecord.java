package jclient.record;

/**
 * What the market data permissions of a contract allow: any data at all, market data, snapshots,
 * live data.
 */
public class PermissionRecord {
    private final boolean permitted;
    private final boolean marketData;
    private final boolean snapshot;
    private final boolean live;

    public PermissionRecord(boolean permitted, boolean marketData, boolean snapshot, boolean live) {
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
