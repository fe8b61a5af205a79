/*
 * Describes one underlying component of a delta-neutral combo (conid, price, delta) and converts
 * combo prices to and from prices that include the underlying hedge amount. That amount, delta
 * times underlying price, is computed on first use and cached. Both conversions round to cents, up
 * for side '2' and down otherwise.
 */
package belvalio;

import java.io.Serializable;

import jmarketrules.ChartOrder;

import jutils.StringUtils;

import mivalia.DontObfuscate;

/**
 * This class is representing information about single underlying component in DN combo
 */
public class DNUnderlyingInfo implements DontObfuscate, Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	private int m_conid;
	private double m_underlyingPrice;
	private double m_delta;

	/**
	 * Cache for delta × price. Zero means not yet computed, so a true product of zero is
	 * recomputed on each call. It is transient, so it is rebuilt after deserialization.
	 */
	private transient double m_underlyingAmtPerUnitCombo;
	
	public int getConid() {
		return m_conid;
	}

	public int getConId() {
		return m_conid;
	}
	
	public double getUnderlyingPrice() {
		return m_underlyingPrice;
	}
	
	public double getDelta() {
		return m_delta;
	}

	/**
	 * How much underlying hedges one unit of the option legs: the delta (a positive basis is
	 * hedged by selling the underlying).
	 */
	public double getOptionBasis() {
		return m_delta;
	}
	
	public void setConid(int conid) {
		m_conid = conid;
	}
	public void setUnderlyingPrice(double underlyingPrice) {
		m_underlyingPrice = underlyingPrice;
	}
	public void setDelta(double delta) {
		m_delta = delta;
	}
	
	public DNUnderlyingInfo copy() {
		try {
			return (DNUnderlyingInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			StringUtils.logException(e);
		}
		return null;
	}
	
    /**
     * Example: combo price 2.00, ratio 4, delta 0.5 and underlying price 100 give 2.00 / 4 + 50 =
     * 50.50.
     */
    public double computeDerivedPrice(double comboPrice, double ratio, char side) {
    	return roundToCents(comboPrice / ratio + getUnderlyingAmtPerUnitCombo(), side);
    }
    
    /**
     * Reverses computeDerivedPrice: with the same inputs, (50.50 - 50) × 4 = 2.00.
     */
    public double computeCashPrice(double comboPrice, double ratio, char side) {
    	return roundToCents((comboPrice - getUnderlyingAmtPerUnitCombo()) * ratio, side);
    	
    }

	/**
	 * Example: 1.234 becomes 123.4, then 1.24 for side '2' and 1.23 for any other side.
	 */
	private static double roundToCents(double value, char side) {
		value = value * 100.0;
		return ChartOrder.round(((side == '2') ? Math.ceil(value) : Math.floor(value)) / 100, 2);
	}
	
	public double getUnderlyingAmtPerUnitCombo() {
		if (m_underlyingAmtPerUnitCombo == 0) 
			m_underlyingAmtPerUnitCombo = m_delta * m_underlyingPrice;
		return m_underlyingAmtPerUnitCombo;
	}
	
	@Override
	public int hashCode() {
		// Price and delta are truncated to int before combining, so deltas 0.3 and 0.7 both add
		// zero. Equal objects still hash alike.
		return m_conid + (int)m_underlyingPrice + ((int)m_delta * 100) ;
	};
	
    @Override
	public boolean equals(Object obj) {
		if (obj == this) {
             return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
		}
		else {
            DNUnderlyingInfo other = (DNUnderlyingInfo) obj;
            return ((m_conid == other.m_conid) 
                    && (m_delta == other.m_delta)
                    && (m_underlyingPrice == other.m_underlyingPrice));
		}
    }

    @Override
    public String toString() {
    	return "conid: "+m_conid+" u prc: "+m_underlyingPrice+" delta: "+m_delta;
    }
    
    @Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

}
