// Stand-in for the risk environment's theoretical price set (outside risk engine code).
package riskenv.ia;

import java.util.HashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The theoretical price scans of one instrument at one time, by kind of scan.
 */
public class TheoreticalPriceSet implements zentalix.InstrumentTPSResponse {

    /** The scans by their PriceScanIf.PriceScanType. */
    protected final Map priceScans = new HashMap();

    private ContractID conid;
    private ContractID underlyingConid;
    private long timeStamp;
    private zentalix.InstrumentTPSResponse.BasePriceType basePriceType;

    /** An empty price set for the conid, standing for "no valid prices". */
    public static TheoreticalPriceSet INVALID_TPS(ContractID conid) {
        TheoreticalPriceSet invalid = new TheoreticalPriceSet();
        invalid.conid(conid);
        return invalid;
    }

    protected void conid(ContractID conid) {
        this.conid = conid;
    }

    protected void underlyingConid(ContractID underlyingConid) {
        this.underlyingConid = underlyingConid;
    }

    public ContractID getConid() {
        return conid;
    }

    public ContractID getUnderlyingConid() {
        return underlyingConid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setBasePriceType(zentalix.InstrumentTPSResponse.BasePriceType basePriceType) {
        this.basePriceType = basePriceType;
    }

    public zentalix.InstrumentTPSResponse.BasePriceType getBasePriceType() {
        return basePriceType;
    }

    /** The scan of the kind, or null. */
    public PriceScan getPriceScan(PriceScanIf.PriceScanType type) {
        return (PriceScan) priceScans.get(type);
    }

    public boolean isEmpty() {
        return priceScans.isEmpty();
    }
}
