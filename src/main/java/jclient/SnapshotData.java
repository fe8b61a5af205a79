package jclient;

/**
 * Returned by {@link Contract2#getSnapshotData()}.
 */
public class SnapshotData {

    /**
     * Both prices stay 0 until set, so an unset price cannot be told apart from a zero price.
     */
    private double ask;
    private double bid;

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }
}
