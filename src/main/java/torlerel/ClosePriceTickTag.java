package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;

/**
 * Tick tag 9 carrying the close price of the contract.
 */
public class ClosePriceTickTag extends TickTag {

    public ClosePriceTickTag() {
        super(9, "Close Price");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        // Stored in the close-price field, not in the tick info; readDouble falls back to value.
        auctionData.setClosePrice(readDouble(data, value));
        publish(auctionData, type);
        return -1;
    }
}
