/*
 * Column that shows a contract's previous close. Its enabled state, disabled text and tag all come
 * from ColumnGate. getValue reads the close through the contract's close source, while
 * getYesterdayClose returns the numeric close value as 0 when it is missing.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

class YesterdayCloseColumn extends TickerColumn implements GatedColumn {

    /**
     * ColumnGate is called statically, so every instance of this column shares one gate state.
     */
    @Override public boolean isEnabled() {
        return ColumnGate.isEnabled();
    }

    @Override public String getDisabledText() {
        return ColumnGate.getDisabledText();
    }

    @Override public ActionTag getTag() {
        return ColumnGate.getTag();
    }
    
    YesterdayCloseColumn() {
        super( 574, 4007, ColumnCategory.PRICE);
    }
    
	@Override
	public void initColumn(AppContext ml, Layout layout, int listIndex) {
		super.initColumn(ml, layout, 574);
		
        m_header = ActionTags.YESTERDAY_CLOSE.text();
        m_tooltip = ActionTags.YESTERDAY_CLOSE_TIP.text();
        
        // Right alignment is set here in initColumn, not in the constructor.
        m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public final Object getValue( ColumnRow regData) {
		Contract2 contract = regData.getContract();
		if( contract == null) {
			return null;
		}
		// A row without a contract shows an empty cell.
		return contract.getMarketData().getClose( regData.getContract().getCloseSource());
	}
	
	@Override public FeatureKey getFeature() {
		return TradingFeatures.esignalMarketData;
	}

	public double getYesterdayClose( ColumnRow regData) {
		Contract2 contract = regData.getContract();
		if( contract == null) {
			return 0;
		}
		final double ycld = contract.getMarketData().getCloseValue();
		// Double.MAX_VALUE marks a missing close; for example, 101.5 is returned as is, while
		// Double.MAX_VALUE or no contract gives 0.
		if( ycld == Double.MAX_VALUE) {
			return 0;
		}
		return regData.getContract().getMarketData().getCloseValue();
	}
}
