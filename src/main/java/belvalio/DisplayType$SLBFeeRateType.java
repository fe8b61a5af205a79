package belvalio;

import feature.market.MarketDisplay;
import feature.slb.SlbFeeRateDisplay;

import jclient.AppContext;
import jclient.Instrument2;

import jtable.layout.OrderListener;

/**
 * This type is offered only for SLB instruments, and only when SLB is enabled. It has no
 * abbreviation and leaves layouts unchanged.
 */
public class DisplayType$SLBFeeRateType extends DisplayType {
    @Override
    public String getAbbreviation() {
        return "";
    }

    @Override
    public int getFixValue() {
        return 5;
    }

    DisplayType$SLBFeeRateType() {
        super("SLB Fee Rate Type");
    }

    @Override
    public boolean isAvailable(Instrument2 instrument2) {
        return instrument2.isSlb() && AppContext.getInstance().isSlbEnabled();
    }


    /**
     * Deserialization maps back to the shared constant so identity checks like isSlbRate keep
     * working.
     */
    public Object readResolve() {
        return SLB_FEE_RATE;
    }

    @Override
    public MarketDisplay createFeature(Instrument2 instrument) {
        return new SlbFeeRateDisplay(instrument);    
    }

    @Override
    public void applyDefaultLayout() {
    }

    @Override
    public void applyLayout(OrderListener positionListener) {
    }
}
