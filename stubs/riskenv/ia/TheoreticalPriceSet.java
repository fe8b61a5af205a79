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

    /** The set's own scan: the plain price scan, else any scan it holds; null when it has none. */
    public PriceScan getPriceScanImpl() {
        PriceScan scan = getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
        if (scan == null && !priceScans.isEmpty()) {
            scan = (PriceScan) priceScans.values().iterator().next();
        }
        return scan;
    }

    /** The underlying price of the middle point of the set's own scan; MAX_VALUE when none. */
    public double getUnderlyingMidPrice() {
        PriceScan scan = getPriceScanImpl();
        return scan == null || scan.isEmpty() ? Double.MAX_VALUE : scan.getPoint(scan.size() / 2).x;
    }

    /** The highest underlying price (x) of all scans; NaN when there is none. */
    public double getMaxX() {
        return bound(true);
    }

    /** The lowest underlying price (x) of all scans; NaN when there is none. */
    public double getMinX() {
        return bound(false);
    }

    private double bound(boolean max) {
        double res = Double.NaN;
        for (Object o : priceScans.values()) {
            PriceScan scan = (PriceScan) o;
            for (int i = 0; i < scan.size(); i++) {
                double x = scan.getPoint(i).x;
                if (Double.isNaN(res) || (max ? x > res : x < res)) {
                    res = x;
                }
            }
        }
        return res;
    }
}
