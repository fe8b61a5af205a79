/*
 * Tag 381 reads one big-endian double from the tick bytes and stores it as the IB rate of the
 * auction data; only contracts that report hasIbRate qualify.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jutils.StringUtils;

public class IbRateTick extends TickTag {

    public IbRateTick() {
        super(381, "IB Rate");
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        return contract != null && contract.hasIbRate();
    }

    @Override
    public int parse(int field, double value, byte[] data, AuctionData auctionData, int subRequestID, MarketDataType rtq) {
        try {
            DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
            double rate = din.readDouble();
            auctionData.setIbRate(rate);
        } catch (Exception ex) {
            // A payload shorter than eight bytes makes readDouble throw; the error is logged and
            // the stored rate stays as it was.
            StringUtils.err("IB Rate parse error", ex);
        }
        return -1;
    }

}
