package feature.market;

import jclient.AuctionData;

/**
 * The day's prices of a contract's market data, as the range columns read them; Double.MAX_VALUE
 * marks a price not known.
 */
public class MarketSnapshot {
    private final AuctionData data;

    public MarketSnapshot(AuctionData data) {
        this.data = data;
    }

    /** The previous close. */
    public double getClosePrice() {
        // Without auction data every price reads as not known (Double.MAX_VALUE), so callers need
        // no null check.
        return data != null ? data.getClosePrice() : Double.MAX_VALUE;
    }

    public double getHighPrice() {
        return data != null ? data.getHigh() : Double.MAX_VALUE;
    }

    public double getLowPrice() {
        return data != null ? data.getLow() : Double.MAX_VALUE;
    }
}
