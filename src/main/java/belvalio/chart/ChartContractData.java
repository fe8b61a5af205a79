/*
 * Holds one leg of a multi-contract chart: identifying fields copied from a Contract2, plus a
 * signed real ratio that is also kept as an unsigned numerator and denominator. setContract copies
 * the fields and registers this object as a handle on the contract. release and releaseContract
 * remove that registration, and clone adds a new one, so every copy must release its own handle.
 * The contract reference is transient, so a deserialized object keeps its text fields but reports
 * unresolved until setContract runs again.
 */
package belvalio.chart;

import java.io.Serializable;

import jclient.Contract2;
import jclient.LogHandle;

import jfix.SecurityType;

import jmarketrules.Fraction;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class ChartContractData implements solleza.data.ContractInfo,LogHandle, Cloneable, DontObfuscate, Serializable {
    public static final String AUTOFIT = "Autofit";
    public static final String SHOW_DIFFERENCE = "Show_difference";
    public static final String COMBINED_CONTRACTS = "Combined_Contracts";
    public static final String SINGLE_CONTRACT = "Single_Contract";
    private static final long serialVersionUID = 1L;

    /**
     * Empty strings by default, so a fresh object counts as blank through hasSymbol; only the
     * local symbol starts as null.
     */
    private String m_symbol = "";
    private String m_localSymbol = null;
    private String m_exchange = "";
    private String m_description = "";
    private String m_longDescription = "";
    private String m_secType = "";
    private String m_currency = "";
    private int m_conid;
    /**
     * The signed weight of this leg; the two ratio fields below hold its absolute numerator and
     * denominator, which setRealRatio keeps in step with it.
     */
    private double m_realRatio = 1;
    private int m_ratioNominator = 1;
    private int m_ratioDenominator = 1;
    private boolean m_isDerivative;
    /**
     * Stays -1 until setContract copies the contract's group.
     */
    private int m_aggGroup = -1;

    private transient Contract2 contract; // not serialized

    public ChartContractData() {}

    public String getExchange() {
        return m_exchange;
    }

    public SecurityType getSecType() {
        return SecurityType.fromString(m_secType);
    }
    
    public int getConid() {
        return m_conid;
    }
    
    public int getRatioNominator() {
        return m_ratioNominator;
    }

    public double getDefaultRatio() {
        return 1;
    }

    public int getRatioDenominator() {
        return m_ratioDenominator;
    }
    
    /**
     * Yields '1' for a positive ratio and '2' for zero or a negative one, because the stored
     * numerator and denominator carry no sign.
     */
    public char getRatioSign() {
        return m_realRatio > 0? '1' : '2';
    }

    public String getCurrency() {
        return m_currency;
    }

    /**
     * False before setContract and after deserialization, since the transient contract is then
     * null.
     */
    public boolean isResolved() {
        return contract != null && contract.isValid();
    }
    
    public int getAggGroup() {
        return m_aggGroup;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public double getRealRatio() {
        return m_realRatio;
    }

    public String getLocalSymbol() {
        return m_localSymbol;
    }

    public Contract2 getContract() {
        return contract;
    }
    
    public String getDescription() {
        return m_description;
    }
    
    public String getLongDescription() {
		return m_longDescription;
	}
    
    public boolean isDerivative() {
		return m_isDerivative;
	}

    public void setRealRatio(double realRatio) {
        this.m_realRatio = realRatio;
        // Without this call, the numerator and denominator would still describe the previous
        // ratio.
        updateRatioParts();
    }

    public void setContract(Contract2 contract) {
    	// Falls back to the plain symbol when the contract has no local symbol, so descriptions
    	// still have a label to show.
    	if (StringUtils.isNotEmpty(contract.localSymbol())) {
    		m_localSymbol = contract.localSymbol();
    	} else {
    		m_localSymbol = contract.symbol();
    	}
        m_symbol = contract.symbol();
        m_exchange = contract.exchange();
        m_conid = contract.conid();
        m_secType = contract.secType()+"";
        m_currency = contract.currency();
        m_description = contract.description(true);
        // Joins the symbol and the description with a space, e.g. symbol A and description X give
        // "A X".
        m_longDescription = contract.symbol() + " " + m_description;
        m_isDerivative = contract.isDerivative();
        m_aggGroup = contract.aggGroup();
        // The handle leaves the previous contract before the field is replaced and the new
        // contract is joined; replacing the field first would leave the old contract holding a
        // handle that can no longer be removed. The argument must not be null, because its methods
        // are called above without a check.
        detach();
        this.contract = contract;
        attach();
    }

    private void attach() {
        if (contract != null) {
            contract.addHandle(this);
        }
    }

    private void detach() {
        if (contract != null) {
            contract.removeHandle(this);
        }
    }

    private void updateRatioParts() {
      	// Both parts are stored as absolute values, so a fraction of -3/2 would be kept as 3 and 2
      	// while the sign stays only in m_realRatio.
      	Fraction nr = new Fraction((double)m_realRatio);
    	m_ratioNominator = (int)Math.abs(nr.numerator());
    	m_ratioDenominator = (int)Math.abs(nr.denominator());
	}
	
	public boolean hasSymbol() {
    	// True when the symbol is empty; callers treat such a row as blank.
    	return StringUtils.isEmpty(m_symbol);
    }

    @Override
    public Object clone() {
        try {
            // The shallow copy shares the same contract object, so the clone registers itself as a
            // second handle and must be released on its own. The catch cannot run, because the
            // class implements Cloneable.
            ChartContractData clone = (ChartContractData)super.clone();
            clone.attach();
            return clone;
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }
    
    @Override
	public String toString() {
		// For conid 42, exchange E and ratio -2.0, this gives 42@E*-2.0.
		return m_conid + "@" + m_exchange + "*" + m_realRatio;
	}

    /**
     * Releases the contract.
     */
    public void releaseContract() {
        // Only unregisters the handle; the contract field stays set, so getContract still returns
        // it.
        detach();
    }

    public void release() {
        detach();
    }
    
    @Override
    public boolean equals(Object other) {
    	if (other == null) return false;
    	if (other == this) return true;
    	if (!(other instanceof ChartContractData)) return false;
    	ChartContractData rhs = (ChartContractData)other;
    	// Compares only the identifying text, the conid and the ratio fields; the long
    	// description, derivative flag, aggregation group, removal mark and contract object are
    	// ignored.
    	return
    		StringUtils.areEqual(m_symbol, rhs.m_symbol) &&
    		StringUtils.areEqual(m_localSymbol, rhs.m_localSymbol) &&
    		StringUtils.areEqual(m_exchange, rhs.m_exchange) &&
    		StringUtils.areEqual(m_description, rhs.m_description) &&
    		StringUtils.areEqual(m_secType, rhs.m_secType) &&
    		StringUtils.areEqual(m_currency, rhs.m_currency) &&
    		m_conid == rhs.m_conid &&
    		m_realRatio == rhs.m_realRatio &&
    		m_ratioNominator == rhs.m_ratioNominator &&
    		m_ratioDenominator == rhs.m_ratioDenominator;
    }

    private boolean m_removed;

    /** Whether the contract is marked to leave its composite. */
    public boolean isRemoved() {
        return m_removed;
    }

    public void setRemoved(boolean removed) {
        m_removed = removed;
    }

    /** The security type of the contract. */
    public SecurityType getType() {
        return getSecType();
    }
}
