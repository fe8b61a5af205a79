/*
 * Tag 295 is limited. It reads one double as the volume rate, stores it in the tag's info for the
 * auction data and market data type, and publishes it.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jutils.StringUtils;

public class VolumeRateTick extends TickTag {

    @Override
    public boolean isLimited() {
        return true;
    }

    public VolumeRateTick() {
        super(295, "VolumeRate");
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        // With debugFlag unset the result is negated, so only contracts that Contract2 does not
        // find invalid qualify.
        boolean res = Contract2.isInvalid(contract);
        if (!debugFlag) {
            res = !res;
        }
        return res;
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData field, int requestId, MarketDataType rtq) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            double rate = in.readDouble();
            getInfo(field, rtq).setVolumeRate(rate);
            publish(field, rtq);
        } catch (Exception ex) {
            // Parse errors are logged by message only, and nothing is published.
            StringUtils.log(getName() + " processing error " + ex.getMessage());
        }
        return -1;
    }
}
