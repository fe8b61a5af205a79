/*
 * Tag 405 decodes an index capability code from the tick bytes and records it, keyed by request
 * id, in the TorleRelManager held by the market data. isCalculatedIndex later reads that table by
 * contract id and reports true for CALCULATED or CALCULATED_AND_NATIVE. parse picks the enum
 * constant whose code matches the leading int. The tag is disabled, limited and valid only for
 * index contracts.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

public class IndexCapabilitiesTick extends TickTag  {

    /**
     * Looked up on every call rather than cached, so it follows whichever manager the app context
     * holds at that moment.
     */
    private static TorleRelManager getCapabilityTable() {
        return AppContext.getInstance().getMarketData().getTorleRelManager();
    }

    public IndexCapabilitiesTick() {
        super(405, "Index Capabilities");
    }

    @Override
    public boolean supports(SecurityType type) {
        return false;
    }
    
    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        return contract.isIndex();
    }
    
    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData field, int requestId, MarketDataType rtq) {
        // An empty payload leaves the table untouched.
        if(data.length > 0) {
            int code;
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                code = in.readInt();

                // an unknown code is stored as null
                IndexCapability capability = null;
                for(IndexCapability cap : IndexCapability.values()) {
                    if(debugFlag) {
                        continue;
                    }
                    if(cap.code() == code) {
                        capability = cap;
                        break;
                    }
                }
                // Stored even when null, so an unknown code replaces any earlier capability for
                // that request id.
                getCapabilityTable().putCapability(requestId, capability);
            } catch (IOException ex) {
                StringUtils.log("Index capabilities parse error");
            }
        }
        return -1;
    }

    public static boolean isCalculatedIndex(Contract2 contract) {
        // With debugFlag unset, an empty contract yields false without a table lookup.
        if(debugFlag || !Contract2.isEmpty(contract)) {
            IndexCapability capability = getCapabilityTable().getCapability(contract.getConid());
            if((capability == IndexCapability.CALCULATED || debugFlag) || (capability == 
                    IndexCapability.CALCULATED_AND_NATIVE)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isLimited() {
        return true;
    }

    @Override
    public String toString() {
        return "[key=" + getName() + ",bookType=" + getEffectiveTag() + "]";
    }
}
