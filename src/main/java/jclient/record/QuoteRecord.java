package jclient.record;

/**
 * The quote of a contract: bid, ask, last and close, live or from a snapshot. Double.MAX_VALUE
 * stands for a price not known.
 */
public class QuoteRecord extends PermissionRecord {

    /**
     * Made with the record and never replaced, so callers may keep it.
     */
    private final RecordSubscriptions subscriptions = new RecordSubscriptions();

    public RecordSubscriptions getSubscriptions() {
        return subscriptions;
    }
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    /**
     * PermissionRecord's snapshot field is private, so hasSnapshot here and isSnapshot there read
     * different flags.
     */
    private boolean snapshot;

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public void setQuote(double bid, double ask) {
        // Bid and ask are set together; either one unknown makes hasQuote false.
        this.bid = bid;
        this.ask = ask;
    }

    /** True when both bid and ask are known. */
    public boolean hasQuote() {
        return bid != Double.MAX_VALUE && ask != Double.MAX_VALUE;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getClose() {
        return close;
    }

    public boolean hasClose() {
        return close != Double.MAX_VALUE;
    }

    public void setClose(double close) {
        this.close = close;
    }

    /**
     * The change of the last price against the close: as an amount, or in percent of the close.
     * Double.MAX_VALUE when either price is unknown.
     */
    public double getChange(ChangeMode mode) {
        // last is compared to MAX_VALUE directly, as there is no hasLast.
        if (last == Double.MAX_VALUE || !hasClose()) {
            return Double.MAX_VALUE;
        }
        // E.g. last 105, close 100: ABSOLUTE gives 5, either percent mode 5.0.
        double change = last - close;
        if (mode == ChangeMode.ABSOLUTE) {
            return change;
        }
        // A zero close has no percent change, so it gives MAX_VALUE rather than infinity or NaN.
        return close == 0 ? Double.MAX_VALUE : change / close * 100.0;
    }

    /** True when the values come from a snapshot rather than a live subscription. */
    public boolean hasSnapshot() {
        return snapshot;
    }

    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
    }
}
