/*
 * Holds the bid, ask, last and close prices of one contract, and derives a validity check and a
 * market price from them.
 */
package jclient;

/**
 * Returned by {@link Contract2#getQuote()}.
 */
public class ContractQuote {

    private double ask;
    private double bid;
    private double lastPrice;
    private double closePrice;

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

    /** The same as getLastPrice. */
    public double getLast() {
        return getLastPrice();
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /** The last price when there is one, else the bid/ask midpoint. */
    public double getMarketPrice() {
        // Example: last 0, bid 10.0 and ask 10.5 give the midpoint 10.25. A nonzero last wins, and
        // an invalid quote returns the last as is, which is then 0.
        if (lastPrice != 0 || !isValid()) {
            return lastPrice;
        }
        return (bid + ask) / 2;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    /** Whether both sides hold a price. */
    public boolean isValid() {
        // Double.MAX_VALUE on either side counts as no price, as does 0 or a negative value.
        return bid > 0 && ask > 0 && bid != Double.MAX_VALUE && ask != Double.MAX_VALUE;
    }
}
