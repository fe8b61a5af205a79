package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.AuctionData;

import jutils.StringUtils;

/**
 * Tick tag 225 carrying the auction values: the auction price, the auction volume and the
 * imbalance.
 */
public class AuctionValuesTickTag extends TickTag {

    public AuctionValuesTickTag() {
        super(225, "Auction Values");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestId, MarketDataType type) {
        try {
            // The payload is big-endian: an 8-byte price, an 8-byte volume and a 4-byte imbalance,
            // 20 bytes in all.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            double price = in.readDouble();
            long volume = in.readLong();
            int imbalance = in.readInt();
            // Nothing is set until all three reads succeed, so a short payload leaves the auction
            // data unchanged.
            auctionData.setAuctionPrice2(price);
            auctionData.setAuctionPrice(AuctionData.isValid(price));
            auctionData.setAuctionVolume(volume);
            auctionData.setImbalance(imbalance);
            publish(auctionData, type);
        } catch (IOException e) {
            // A read error is logged and the tick is dropped without publishing.
            StringUtils.log(getName() + " parse error " + e.getMessage());
        }
        return -1;
    }
}
