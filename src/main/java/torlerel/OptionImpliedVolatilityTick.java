/*
 * Tag 106 is a model tick. It reads one double as the implied volatility, stores it on the auction
 * data and fires a change.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.AuctionData;

import jutils.StringUtils;

public class OptionImpliedVolatilityTick extends ModelTickTag {

    public OptionImpliedVolatilityTick() {
        super(106, "Option Implied Volatility");
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData auctionData, int requestID, MarketDataType rtq) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            double iv = in.readDouble();
            if (!TickTag.debugFlag) {
                // With debugFlag unset, a zero value is replaced by Double.MAX_VALUE before it is
                // stored.
                if (iv == 0) {
                    iv = Double.MAX_VALUE;
                }
            }
            auctionData.setImpliedVolatility(iv);
            auctionData.fireChanged();
        } catch (IOException ex) {
            // On a payload that is too short, nothing is stored and no change is fired.
            StringUtils.log("implied volatility parse error");
        }
        return -1;
    }

}
