/*
 * Column that shows the VWAP of a row's contract, only for rows on the regular top view. getValue
 * reads the VWAP from the contract's market data using the contract's own VWAP source, and gives
 * null for a row without a contract or on another top view. Sorting reads getVwapValue without
 * those top view or source checks, using Double.MAX_VALUE when there is no contract. The column is
 * tied to the TradingFeatures.vwap feature key.
 */
package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

public class VwapColumn extends SnapshotSortableTickerColumn implements Singular {
	
	private static final List marketDataTypes
		= toList( new SnapshotMarketData[] { SnapshotMarketData.VWAP });

	@Override public IColumn.CellColoringRule getCellColoringRule( Object first) {
	    return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	public VwapColumn() {
		super( 391, 1226, ColumnCategory.PRICE);
		m_alignment = SwingConstants.RIGHT;
	}
	
	@Override public FeatureKey getFeature() {
		return TradingFeatures.vwap;
	}
	
	@Override
    public void initColumn(AppContext appContext, Layout layout, int listIndex) {
		super.initColumn( appContext, layout, 391);
		m_header = ActionTags.VWAP.text();
		m_tooltip = ActionTags.VWAP_TIP.text();
	}

	@Override
    public Object getValue( ColumnRow regData) {
		final Contract2 contract = regData.getContract();
		if( contract == null) {
			return null;
		}
		final Object attr = regData.getTopView();
		// Compared by identity with TopView.REGULAR; rows on any other view show an empty cell.
		if( attr != TopView.REGULAR) {
			return null;
		}
		
		return contract.getMarketData().getVwap( contract.getVwapSource());
	}
	
    /**
     * @return primary {@link TickTag} this column responds to.
     */
	public TickTag[] getTickTags() {
		return new TickTag[] { TorleRelRegistry.VWAP };
	}

    /**
     * @return primary list of market data types this column responds to.
     */
    public List getMarketDataTypes() {
		return marketDataTypes;
	}

	@Override public double getSortValue( ColumnRow regData) {
	    // As in getValue, a row without a contract has no value.
	    final Contract2 contract = regData.getContract();
	    if( contract == null) {
	        return Double.MAX_VALUE;
	    }
	    // Sorts by the market data's VWAP value whatever the row's top view, so rows that show
	    // empty can still sort by a number.
	    return contract.getMarketData().getVwapValue();
	}
}
