package jclient;

/**
 * Returned by {@link AuctionData#getDailyPnl()}: the day's P&L of one unit of the contract, from
 * the market data it belongs to.
 */
public class DailyPnl {
    private final AuctionData data;

    /**
     * Without data, getValue always answers Double.MAX_VALUE, whatever the view.
     */
    public DailyPnl() {
        this(null);
    }

    public DailyPnl(AuctionData data) {
        this.data = data;
    }

    /**
     * The day's change of one unit, the last price less the prior close, in the view; with no live
     * top view (NONE) it is read from the last values the data kept. Double.MAX_VALUE while the last
     * price or the close is missing.
     */
    public double getValue(TopView view) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        double last = data.getLastPrice();
        double close = data.getClosePrice();
        // A zero close counts as missing, like Double.MAX_VALUE, NaN or an infinity; e.g. last
        // 101.5 and close 100 give 1.5.
        if (!isValid(last) || !isValid(close) || close == 0) {
            return Double.MAX_VALUE;
        }
        return last - close;
    }

    /**
     * Double.MAX_VALUE marks a missing price, so it is rejected along with NaN and both
     * infinities.
     */
    private static boolean isValid(double price) {
        return price != Double.MAX_VALUE && !Double.isNaN(price) && !Double.isInfinite(price);
    }
}
