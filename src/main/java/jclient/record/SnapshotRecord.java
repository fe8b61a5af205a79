package jclient.record;

/**
 * The prices of a contract as one snapshot gave them. Double.MAX_VALUE stands for a price the
 * snapshot did not hold.
 */
public class SnapshotRecord {
    private final double open;
    private final double last;
    private final double close;

    public SnapshotRecord(double open, double last, double close) {
        this.open = open;
        this.last = last;
        this.close = close;
    }

    public double getOpen() {
        return open;
    }

    public double getLast() {
        return last;
    }

    public double getClose() {
        return close;
    }

    public boolean hasClose() {
        return close != Double.MAX_VALUE;
    }

    /** The price to show: the last one, or the close when there was no trade. */
    public double getPrice() {
        return last != Double.MAX_VALUE ? last : close;
    }

    /** True when the snapshot holds any price. */
    public boolean isValid() {
        return getPrice() != Double.MAX_VALUE || open != Double.MAX_VALUE;
    }
}
