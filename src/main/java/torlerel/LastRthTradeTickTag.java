package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;

/**
 * Tick tag of the last trade in regular trading hours; the registry holds one for the contract and
 * one for the exchange, under two tick ids.
 */
public class LastRthTradeTickTag extends TickTag {

    public LastRthTradeTickTag(int tag) {
        // The caller gives the tick id; both registry instances share this name.
        super(tag, "Last RTH Trade");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        // Stored as the last price; readDouble falls back to the value sent with the tick.
        auctionData.setLastPrice(readDouble(data, value));
        publish(auctionData, type);
        return -1;
    }
}
