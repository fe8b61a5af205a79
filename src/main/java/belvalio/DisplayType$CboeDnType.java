package belvalio;

import feature.combo.neutral.HistoryRequest;
import feature.market.MarketDisplay;

import jclient.AppContext;
import jclient.Instrument2;

import jtable.layout.OrderListener;

/**
 * This type is offered only for delta-neutral instruments, and only when the application has CBOE
 * DN enabled. It has no abbreviation and leaves layouts unchanged.
 */
public class DisplayType$CboeDnType extends DisplayType {
    @Override
    public String getAbbreviation() {
        return "";
    }

    @Override
    public int getFixValue() {
        return 3;
    }

    DisplayType$CboeDnType() {
        super("CBOE DN Type");
    }

    @Override
    public boolean isAvailable(Instrument2 instrument2) {
        return instrument2.isDeltaNeutral() && AppContext.getInstance().isCboeDnEnabled();
    }


    /**
     * Deserialization maps back to the shared constant so identity comparisons keep working.
     */
    public Object readResolve() {
        return CBOE_DN_DISPLAY_TYPE;
    }

    @Override
    public MarketDisplay createFeature(Instrument2 instrument) {
        return new HistoryRequest(instrument);    
    }

    @Override
    public void applyDefaultLayout() {
    }

    @Override
    public void applyLayout(OrderListener positionListener) {
    }
}
