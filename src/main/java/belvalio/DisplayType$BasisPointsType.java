package belvalio;

import feature.market.MarketDisplay;
import feature.market.efp.EfpDisplay;

import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import ji18n.Language;

import jtable.layout.OrderListener;

import jutils.StringUtils;

import trader.common.layoutrule.BranchFlags;
import trader.common.layoutrule.LayoutContext;

/**
 * This is the compound basis-point type and the parent of the annualized type, and it is available
 * only for EFP instruments.
 */
public class DisplayType$BasisPointsType extends DisplayType {
    private String m_longName;
    
    /**
     * Subclasses pass in their own name and localized long name.
     */
    protected DisplayType$BasisPointsType(String name, String longName) {
        super(name);
        m_longName = longName;
    }

    DisplayType$BasisPointsType() {
        this("ContinuousBasisPointsComputation", Language.getString("BP_Prices"));
    }

    @Override
    public String getLongName() {
        return m_longName;
    }

    @Override
    public MarketDisplay createFeature(Instrument2 instrument) {
        MarketDisplay feature = instrument.getMarket().getDisplayFactory().createDisplay(instrument);
        // Only an EfpDisplay receives this type. Any other display is returned unchanged after a
        // warning.
        if (feature instanceof EfpDisplay) {
            ((EfpDisplay) feature).setDisplayType(this);
        } else {
            StringUtils.logWarning("unexpected display [" + feature + "]");
        }
        return feature;
    }

    public Object readResolve() {
        return COMPOUND_RATE;
    }

	@Override
	public boolean isAvailable(Instrument2 instrument2) {
		return instrument2.isEfp();
	}

	@Override
	public String getAbbreviation() {
		return "C";
	}

    @Override
    public int getFixValue() {
        return 1;
    }
    
    @Override
    public void applyDefaultLayout() {
        collectLayouts(BranchFlags.getRules(true));
    }

    @Override
    public void applyLayout(OrderListener positionListener) {
        LayoutContext.applyToListener(BranchFlags.getRules(true), positionListener);
    }
    
    /**
     * The rules are applied only to spread-chain layouts that already contain column 57, and other
     * layouts are left untouched.
     */
    private void collectLayouts(List positions){
        for (Layout layout : (Iterable<Layout>) AppContext.getInstance().getLayoutManager().getLayouts()) {
            if (layout.getKind() == LayoutKind.SPREAD_CHAIN_KIND) {
                if (layout.hasColumn(57)) {
                    LayoutContext.applyToLayout(positions, layout);
                }
            }
        }
    }
}
