/*
 * Shows the opening price of the row's display contract, formatted with that contract's price
 * format. getValue and getSortValue both read the PriceRecord chosen by the row's top view. A
 * missing contract or missing open gives null for display and Double.MAX_VALUE for sorting. Change
 * highlighting is switched off for this column.
 */
package jcolumn;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.PriceRecord;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

public class OpenPriceColumn extends SnapshotSortableTickerColumn implements OverlineDataSource, CellColoringColumn  {
	
	private static final List marketDataTypes = marketDataList(new SnapshotMarketData[] { SnapshotMarketData.OPEN_PRICE });
	
	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object row) {
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}
	
	@Override
	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}

	/**
	 * Returning false turns off change highlighting for this column.
	 */
	@Override
	public boolean isHighlightOnChange()
	{
		return false;
	}

	/**
	 * Package-private, so only code in jcolumn can create this column.
	 */
	OpenPriceColumn() {
		super(0x31, 0x4d1, ColumnCategory.PRICES);
		setAlignment(4);
	}

	@Override
	public void initColumn( AppContext appContext, Layout layout, 
			int numberOfCharacters)	{
		super.initColumn( appContext, layout, 0x31);      	
		setHeader( Language.get("Open") );	
		setToolTip( Language.get("Opening_Price_Tip") );
	}

	@Override
	public final Object getValue(ColumnRow columnRow) {
		Contract2 contract = columnRow.getDisplayContract();
		
		// A row without a display contract gets an empty cell instead of failing on the market
		// data lookup.
		if( contract == null)
			return null;
		
		// The record follows the row's top view, so the open shown depends on which view the row
		// is set to.
		PriceRecord marketData = contract.getMarketData().getRecord(columnRow.getTopView());		
		// Without an open in the record, null is returned so the cell stays blank rather than
		// formatting a placeholder price.
		if( marketData.hasOpen())
			return contract.getPriceFormat().format(marketData.getOpen(), contract);
		
		return null;
	}
	
	@Override
	protected double getSortValue(ColumnRow columnRow)
	{
		Contract2 contract = columnRow.getDisplayContract();
		
		// Invalid contracts and missing opens both return Double.MAX_VALUE, so those rows sort
		// after every real price in ascending order.
		if( Contract2.isInvalid( contract))
			return Double.MAX_VALUE;
		
		PriceRecord marketData = contract.getMarketData().getRecord( columnRow.getTopView( contract));

		if( !marketData.hasOpen())
			return Double.MAX_VALUE;

		return marketData.getOpen();
	}

	@Override
	public List getMarketDataTypes()
	{
		return marketDataTypes;
	}
}
