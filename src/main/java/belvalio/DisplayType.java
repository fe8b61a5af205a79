/*
 * Defines the closed set of market display types, each a shared constant of its own subclass. A
 * type decides how an instrument's market display is built, whether it is offered for an
 * instrument, which layout rules apply, and what its FIX value and abbreviation are. Every
 * subclass's readResolve swaps a deserialized copy for its shared constant, which keeps the
 * identity tests in isBasisPointsRate, isSlbRate and validate working. fromFixValue and
 * fromAbbreviation map back only to the normal type and the two basis-points types.
 */
package belvalio;

import feature.market.MarketDisplay;

import java.io.Serializable;

import jclient.Instrument2;

import jtable.layout.OrderListener;

import jutils.StringUtils;

import mivalia.ISetting;

import feature.combo.neutral.HistoryRequest;
import feature.market.efp.EfpDisplay;
import feature.slb.SlbFeeRateDisplay;
import feature.slb.SlbRebateRateDisplay;
import java.util.List;
import jclient.AppContext;
import jcolumn.Layout;
import jcolumn.LayoutKind;
import ji18n.Language;
import trader.common.layoutrule.BranchFlags;
import trader.common.layoutrule.LayoutContext;

public abstract class DisplayType implements ISetting, Serializable {
	public static final DisplayType NORMAL = new NomalDisplay();
	
	public static final DisplayType CBOE_DN_DISPLAY_TYPE = new CboeDnType();

	public static final DisplayType COMPOUND_RATE = new BasisPointsType();
	public static final DisplayType ANNUALIZED_RATE = new AnnualizedBasisPointsType();
	public static final DisplayType SLB_REBATE_RATE = new SLBRebateRateType();
	public static final DisplayType SLB_FEE_RATE = new SLBFeeRateType();
	/**
	 * Built during class initialization, after both rate constants above exist; moving it above
	 * them would call getAbbreviation on null. It holds only "A" and "C".
	 */
	public static final String[] ALL_ABBR = { ANNUALIZED_RATE.getAbbreviation(),
            COMPOUND_RATE.getAbbreviation()};
	/**
	 * Transient, so a deserialized copy has no name; readResolve replaces that copy with the named
	 * shared constant.
	 */
	private final transient String m_name;

	DisplayType(String name) {
		m_name = name;
	}

	@Override
	public final String toString() {
		return m_name;
	}

	public String getLongName() {
		return m_name;
	}

	public abstract MarketDisplay createFeature(Instrument2 instrument);

	public abstract boolean isAvailable(Instrument2 instrument);

	public abstract void applyDefaultLayout();

	public abstract void applyLayout(OrderListener positionListener);

	public abstract int getFixValue();

	public abstract String getAbbreviation();

	/**
	 * Checks that this is one of the shared display types; any other instance (a stray copy read
	 * from old settings) is refused.
	 */
	public void validate() {
		DisplayType[] known = { NORMAL, CBOE_DN_DISPLAY_TYPE, COMPOUND_RATE, ANNUALIZED_RATE, SLB_REBATE_RATE, SLB_FEE_RATE };
		for (DisplayType type : known) {
			if (type == this) {
				return;
			}
		}
		throw new IllegalStateException("unknown display type: " + getClass().getName());
	}

	/**
	 * Compares by reference, which relies on readResolve having restored the shared instance.
	 */
	public final boolean isBasisPointsRate() {
		if (this == COMPOUND_RATE || this == ANNUALIZED_RATE) {
			return true;
		}
		return false;
	}

	public final boolean isRateType() {
		return isBasisPointsRate();
	}
	
	/**
	 * Uses the same reference test for the two SLB types.
	 */
	public final boolean isSlbRate() {
	    if (this == SLB_FEE_RATE || this == SLB_REBATE_RATE) {
	        return true;
	    }
        return false;
	}
	
	/**
	 * Examples: 0 gives NORMAL, 1 gives COMPOUND_RATE and 2 gives ANNUALIZED_RATE.
	 * Integer.MAX_VALUE means unset and returns null silently. Any other value, including 3 to 5
	 * of the CBOE DN and SLB types, logs a warning and returns null.
	 */
	public static DisplayType fromFixValue(int fixValue) {
		if (fixValue == DisplayType.NORMAL.getFixValue()) {
			return DisplayType.NORMAL;
		}
		if (fixValue == DisplayType.ANNUALIZED_RATE.getFixValue()) {
			return DisplayType.ANNUALIZED_RATE;
		}
		if (fixValue == DisplayType.COMPOUND_RATE.getFixValue()) {
			return DisplayType.COMPOUND_RATE;
		}
		if (fixValue == Integer.MAX_VALUE) {
			return null;
		}else
			StringUtils.logWarning("unknown basis points fix value:" + fixValue);
		return null;
	}
	
	/**
	 * Only "A" and "C" are recognised. A null or empty abbreviation, like those of the other
	 * types, logs a warning and returns null.
	 */
	public static DisplayType fromAbbreviation(String abbr) {
		if (DisplayType.ANNUALIZED_RATE.getAbbreviation().equals(abbr)) {
			return DisplayType.ANNUALIZED_RATE;
		}
		if (DisplayType.COMPOUND_RATE.getAbbreviation().equals(abbr)) {
			return DisplayType.COMPOUND_RATE;
		}else
			StringUtils.logWarning("unknown basis points abbreviation:" + abbr);
		return null;
	}

	/**
	 * The normal display: prices as the market gives them. It is available for every instrument, has
	 * no abbreviation and leaves layouts unchanged.
	 */
	public static class NomalDisplay extends DisplayType {

	    NomalDisplay() {
	        super("Normal");
	    }

	    public Object readResolve() {
	        return NORMAL;
	    }

	    @Override
	    public String getAbbreviation() {
	        return "";
	    }

	    @Override
	    public int getFixValue() {
	        return 0;
	    }

	    @Override
	    public boolean isAvailable(Instrument2 instrument2) {
	        return true;
	    }

	    @Override
	    public MarketDisplay createFeature(Instrument2 instrument) {
	        return instrument.getMarket().getDisplayFactory().createDisplay(instrument);
	    }

	    @Override
	    public void applyDefaultLayout() {
	    }

	    @Override
	    public void applyLayout(OrderListener positionListener) {
	    }
	}

	/**
	 * Display for delta-neutral instruments, offered only when the application enables CBOE DN. It
	 * builds a HistoryRequest display, has FIX value 3 and no abbreviation, and leaves layouts
	 * unchanged.
	 */
	public static class CboeDnType extends DisplayType {
	    @Override
	    public String getAbbreviation() {
	        return "";
	    }

	    @Override
	    public int getFixValue() {
	        return 3;
	    }

	    CboeDnType() {
	        super("CBOE DN Type");
	    }

	    @Override
	    public boolean isAvailable(Instrument2 instrument2) {
	        return instrument2.isDeltaNeutral() && AppContext.getInstance().isCboeDnEnabled();
	    }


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

	/**
	 * Basis-points rate display behind COMPOUND_RATE, offered for EFP instruments; its long name
	 * comes from a language string rather than the internal name. It builds the market's own
	 * display, tags an EfpDisplay with this type, and applies the shared branch layout rules.
	 */
	public static class BasisPointsType extends DisplayType {
	    private String m_longName;

	    protected BasisPointsType(String name, String longName) {
	        super(name);
	        m_longName = longName;
	    }

	    BasisPointsType() {
	        this("ContinuousBasisPointsComputation", Language.getString("BP_Prices"));
	    }

	    @Override
	    public String getLongName() {
	        return m_longName;
	    }

	    @Override
	    public MarketDisplay createFeature(Instrument2 instrument) {
	        MarketDisplay feature = instrument.getMarket().getDisplayFactory().createDisplay(instrument);
	        if (feature instanceof EfpDisplay) {
	            ((EfpDisplay) feature).setDisplayType(this);
	        } else {
	            // Any other display is returned untagged, and only a warning is logged.
	            StringUtils.logWarning("unexpected display [" + feature + "]");
	        }
	        return feature;
	    }

	    /**
	     * Overridden by the annualized subclass, so each maps back to its own constant.
	     */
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
	     * Applies the rules to each spread-chain layout that has column 57; other layouts are left
	     * as they are.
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

	/**
	 * Annualized variant behind ANNUALIZED_RATE, with FIX value 2 and abbreviation "A"; its layout
	 * handling is inherited unchanged.
	 */
	public static class AnnualizedBasisPointsType extends BasisPointsType {
	    AnnualizedBasisPointsType() {
	        super("AnnualizedBasisPointsComputation", Language.getString("Annualized_Prices"));
	    }

	    @Override
	    public Object readResolve() {
	        return ANNUALIZED_RATE;
	    }

		@Override
		public boolean isAvailable(Instrument2 instrument2) {
			return instrument2.isEfp();
		}

	    @Override
	    public int getFixValue() {
	        return 2;
	    }

	    @Override
	    public String getAbbreviation() {
	        return "A";
	    }

	    @Override
		public MarketDisplay createFeature(Instrument2 instrument) {
			// The parent call builds the market's display and, since it runs on this instance,
			// already tags an EfpDisplay with it.
			MarketDisplay feature = super.createFeature(instrument);
			if (feature instanceof EfpDisplay) {
				((EfpDisplay) feature).setDisplayType(this);
			} else {
				StringUtils.logWarning("unexpected display [" + feature + "]");
			}
			return feature;
		}
	}

	/**
	 * Rebate-rate display for SLB instruments, offered only when the application enables SLB. It
	 * has FIX value 4 and no abbreviation, and leaves layouts unchanged.
	 */
	public static class SLBRebateRateType extends DisplayType {
	    @Override
	    public String getAbbreviation() {
	        return "";
	    }

	    @Override
	    public int getFixValue() {
	        return 4;
	    }

	    SLBRebateRateType() {
	        super("SLB Rebate Rate Type");
	    }

	    @Override
	    public boolean isAvailable(Instrument2 instrument2) {
	        return instrument2.isSlb() && AppContext.getInstance().isSlbEnabled();
	    }


	    public Object readResolve() {
	        return SLB_REBATE_RATE;
	    }

	    @Override
	    public MarketDisplay createFeature(Instrument2 instrument) {
	        return new SlbRebateRateDisplay(instrument);    
	    }

	    @Override
	    public void applyDefaultLayout() {
	    }

	    @Override
	    public void applyLayout(OrderListener positionListener) {
	    }
	}

	/**
	 * Fee-rate counterpart of the rebate type, with its own display and FIX value 5 but the same
	 * availability test.
	 */
	public static class SLBFeeRateType extends DisplayType {
	    @Override
	    public String getAbbreviation() {
	        return "";
	    }

	    @Override
	    public int getFixValue() {
	        return 5;
	    }

	    SLBFeeRateType() {
	        super("SLB Fee Rate Type");
	    }

	    @Override
	    public boolean isAvailable(Instrument2 instrument2) {
	        return instrument2.isSlb() && AppContext.getInstance().isSlbEnabled();
	    }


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
}
