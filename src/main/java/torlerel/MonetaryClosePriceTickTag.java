package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;

/**
 * Tick tag 308 carrying the close value of the contract in money.
 */
public class MonetaryClosePriceTickTag extends TickTag {

    public MonetaryClosePriceTickTag() {
        super(308, "Monetary Close Price");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        // Stored as the close value; readDouble falls back to the value sent with the tick.
        auctionData.setCloseValue(readDouble(data, value));
        publish(auctionData, type);
        return -1;
    }
}
