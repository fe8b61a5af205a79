package torlerel;

import jccp.MarketDataType;

import jclient.AuctionData;

/**
 * Tick tag 100 carrying the volume traded in the options of the contract.
 */
public class ContractOptionVolumeTickTag extends TickTag {

    public ContractOptionVolumeTickTag() {
        super(100, "Option Volume");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        // The cast to int drops any fractional part of the volume.
        auctionData.setOptionVolume((int) readDouble(data, value));
        publish(auctionData, type);
        return -1;
    }
}
