/*
 * Holds what a deep book window shows: the selected contract's conid/exchange pair and, for a
 * combo, its combo data key and underlying symbol, plus a quantity. updateSelection fills these
 * from a NewswireOwner's contract and context restriction, or clears them when the selection is
 * dropped. getConidExchangePair then hands out a combo-aware key when both a combo key and a pair
 * are set, and the plain pair otherwise. Emptiness depends only on the pair.
 */
package belvalio;

import lannovio.NewswireOwner;

import jclient.AppContext;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class DeepBookContent extends RestrictedWindowContent {
    private static final long serialVersionUID = 1L; 
    private String m_type;
    
    private ConidExchangePair m_conidExchangePair;
    
    private ComboDataKey m_comboDataKey;
    
    private String m_under;
    
    /**
     * Stays Integer.MAX_VALUE until setQuantity is called.
     */
    private int m_quantity = Integer.MAX_VALUE;
    
    public static final String NAME = "Deep Book Configuration";
    
    public int getQuantity() {
        return m_quantity;
    }
    
    public void setConidExchangePair(ConidExchangePair conidExchangePair) {
        this.m_conidExchangePair = conidExchangePair;
    }
    
    public void setComboDataKey(ComboDataKey comboDataKey) {
        this.m_comboDataKey = comboDataKey;
    }
    
    public void setUnder(String under) {
        this.m_under = under;
    }

    /** Keeps the underlying contract's symbol. */
    public void setUnder(jclient.Contract2 under) {
        setUnder(under == null ? null : under.getSymbol());
    }
    
    public void setQuantity(int quantity) {
        this.m_quantity = quantity;
    }
    
    protected DeepBookContent() {
    }
    
    @Override
    public ConidExchangePair getConidExchangePair() {
        // A new ConidExchangeComboKey is built on each call from the pair and the combo key
        // fields. A combo key without a pair returns null through the else branch.
        if ( m_comboDataKey != null && m_conidExchangePair != null) {
            return new ConidExchangeComboKey(m_conidExchangePair.getConid(), m_conidExchangePair.getExchange(), m_comboDataKey.getLegsKey(), m_under, m_comboDataKey.getSecType(), 
            		m_comboDataKey.getCurrency(), m_comboDataKey.getSymbol(), m_comboDataKey.getRatio(), m_comboDataKey.getMultiplier(), m_comboDataKey.getTradingClass(), m_comboDataKey.getDnUnderlyingInfo(), null);
        }    
        else {
            return m_conidExchangePair;
        }
    }
    
    public boolean hasConidExchangePair() {
        return null != m_conidExchangePair;
    }

    @Override
    public void onEvent(AppContext context, TradeWindow dataManager) {
    }

    @Override
    public void onMessage(TabItem item) {
    }

	@Override
    public void clear() {
        // Only the pair is dropped. The combo key then has no effect, because getConidExchangePair
        // needs the pair too.
        m_conidExchangePair = null;
    }
	
	@Override
	public boolean isEmpty() {
	    // A pair whose exchange is null also counts as empty.
	    if (m_conidExchangePair == null || m_conidExchangePair.getExchange() == null) {
	        return true;
	    }
	    return false;
	}

	 @Override
    public String toString() {
	        return "DeepBookConfiguration: " + "m_conidExchangePair [" + m_conidExchangePair + "] " + super.toString();
	    }

    public String getConfigurationName() {
        return "DeepBookConfiguration";
    }

    public void updateSelection(boolean isSelected, NewswireOwner feature) {
      if (!isSelected) {
          clear();
          return;
      }
      setConidExchangePair(new ConidExchangePair(feature.getContract()));
      setRestriction(feature.getContext().getRestriction());
      // The combo key is reset to null for a non-combo contract, so an earlier combo selection
      // does not turn the new pair into a combo key.
      if (feature.getContract().isCombo()) {
          setComboDataKey(feature.getContract().getComboInfo().getKeyFactory().createComboDataKey(feature.getContract().getComboInfo().getLegs()));
          setUnder(feature.getContract().getUnderlying());
      } else {
          setComboDataKey(null);
      }

    }
}
