package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;

/**
 * Tick tag 233 carrying the day's volume of the contract.
 */
public class VolumeTick extends TickTag {

    public VolumeTick() {
        super(233, "Volume");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        // The cast to int drops any fraction of the value.
        auctionData.setVolume((int) readDouble(data, value));
        // Published after setVolume, so listeners see the new volume.
        publish(auctionData, type);
        return -1;
    }
}
