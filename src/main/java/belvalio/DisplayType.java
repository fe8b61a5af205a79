package belvalio;

import feature.market.MarketDisplay;

import java.io.Serializable;

import jclient.Instrument2;

import jtable.layout.OrderListener;

import jutils.StringUtils;

import mivalia.ISetting;

/**
 * Subclasses return their shared constant from readResolve, so identity checks such as
 * isBasisPointsRate stay valid after deserialization.
 */
public abstract class DisplayType implements ISetting, Serializable {
	public static final DisplayType NORMAL = new DisplayType$NomalDisplay();
	
	public static final DisplayType CBOE_DN_DISPLAY_TYPE = new DisplayType$CboeDnType();

	public static final DisplayType COMPOUND_RATE = new DisplayType$BasisPointsType();
	public static final DisplayType ANNUALIZED_RATE = new DisplayType$AnnualizedBasisPointsType();
	public static final DisplayType SLB_REBATE_RATE = new DisplayType$SLBRebateRateType();
	public static final DisplayType SLB_FEE_RATE = new DisplayType$SLBFeeRateType();
	/**
	 * Only the two basis-point types have non-empty abbreviations. fromAbbreviation recognises
	 * only these.
	 */
	public static final String[] ALL_ABBR = { ANNUALIZED_RATE.getAbbreviation(),
            COMPOUND_RATE.getAbbreviation()};
	/**
	 * The name is transient, so after deserialization it comes from the constant returned by
	 * readResolve.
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

	public final boolean isBasisPointsRate() {
		if (this == COMPOUND_RATE || this == ANNUALIZED_RATE) {
			return true;
		}
		return false;
	}

	public final boolean isRateType() {
		return isBasisPointsRate();
	}
	
	public final boolean isSlbRate() {
	    if (this == SLB_FEE_RATE || this == SLB_REBATE_RATE) {
	        return true;
	    }
        return false;
	}
	
	/**
	 * Only the NORMAL, annualized and compound values map back to a type; 3 through 5 do not.
	 * Integer.MAX_VALUE returns null without a warning, and any other unmatched value logs a
	 * warning before returning null.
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
	 * If abbr is null or unknown, this logs a warning and returns null.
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
}
