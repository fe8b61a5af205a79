/*
 * Shows option implied volatility divided by the underlying's historical volatility, both taken
 * from the contract's market data. computeVolatilityRatio serves both display and sorting. It
 * returns Double.MAX_VALUE when the contract is missing, either input is invalid, or the
 * historical volatility is zero. Display turns that marker into an empty cell, while sorting uses
 * it as the largest key. Percent or absolute formatting follows the owner's volatility settings,
 * which the toggle methods switch.
 */
package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.VolatilityFormatter;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jfix.VolType;

import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import trader.common.tag.ActionTags;

public class OptionVolatilityToHistoryRatioColumn extends SnapshotSortableTickerColumn 
	implements AuctionColumnSpec, VolatilityToggle, OverlineDataSource
{
	/**
	 * The three snapshot types cover the ratio and both of its inputs.
	 */
	private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] {
		SnapshotMarketData.OPTION_IMPLIED_VOLALITILY_TO_HISTORICAL, 
		SnapshotMarketData.OPTION_IMPLIED_VOLATILITY, 
		SnapshotMarketData.HISTORICAL_VOLATILITY });


	@Override
	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}

	public OptionVolatilityToHistoryRatioColumn() {
		super(0x1ce, 0x51c, ColumnCategory.OPTIONS);
		m_alignment = SwingConstants.RIGHT;
	}

	@Override
	public TickTag[] getGenericTicks()
	{
		return new TickTag[] { 
				TorleRelRegistry.OPTION_IMPLIED_VOLATILITY, 
				TorleRelRegistry.HISTORICAL_VOLATILITY
		};
	}
	@Override
	public void initColumn(AppContext appContext, Layout layout, int width)	{
		// The width argument is ignored in favour of getNumberOfCharacters(); header and tooltip
		// are set directly on the fields, using ActionTags text.
		super.initColumn( appContext, layout, getNumberOfCharacters());
		m_headerText = ActionTags.VOLATILITY_RATIO.getText();
		m_toolTipText = ActionTags.VOLATILITY_RATIO_TIP.getText();
	}

	@Override
	public final Object getValue(ColumnRow columnRow)	{
		double ratio = computeVolatilityRatio( columnRow);
		
		// Any ratio the helper could not compute is rejected here, leaving the cell blank.
		if( !StringUtils.isValid( ratio))
			return null;
	
		return VolatilityFormatter.format( ratio, getOwner().getSettings().isVolatilityPercent(), false);
	}

	/**
	 * Returns the ratio of option implied volatility to historical volatility.
	 */
	private static double computeVolatilityRatio(ColumnRow columnRow)	{
		// Stays the result whenever any check below fails.
		double ratio = Double.MAX_VALUE;
		Contract2 contract = columnRow.getContract();
		if( contract == null) {
			return ratio;
		}

		double optionImpliedVolatility = contract.getMarketData().getImpliedVolatility();
		double stockHistoricalVolatility = contract.getMarketData().getUnderlyingData().getHistoricalVolatility();

		if( StringUtils.isValid( optionImpliedVolatility) ) {
	 		if( StringUtils.isValid( stockHistoricalVolatility) ) {
				// Zero historical volatility is skipped to avoid division by zero; for example,
				// implied 0.30 over historical 0.20 gives 1.5.
				if( !StringUtils.isZero( stockHistoricalVolatility) ) {
					ratio = optionImpliedVolatility / stockHistoricalVolatility;
				}
			}
		}
		 		
		return ratio;
	}

	/**
	 * Indicates whether volatility is shown in percent.
	 */
	public boolean isPercentVolatility(){
		// Reads percent mode through getVolatilitySettings(), the same object the select methods
		// change.
		return getOwner().getSettings().getVolatilitySettings().isPercent();
	}

	/**
	 * Switches volatility to the percent type.
	 */
	public void selectPercentVolatility(){
		getOwner().getSettings().getVolatilitySettings().setVolType( VolType.PERCENT);
	}

	/**
	 * Switches volatility to the absolute type.
	 */
	public void selectAbsoluteVolatility(){
		getOwner().getSettings().getVolatilitySettings().setVolType( VolType.ABSOLUTE);
	}

	@Override
	public List getMarketDataTypes()
	{
		return marketDataTypes;
	}

	@Override
	public double getSortValue(ColumnRow columnRow)
	{
		// Sorting uses the same helper as display, so rows without a ratio get Double.MAX_VALUE
		// and sort last in ascending order.
		return computeVolatilityRatio(columnRow);
	}
}
