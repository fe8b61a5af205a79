/*
 * Shows RSI as right-aligned text scaled by 100, with no colouring. It reads the value through
 * RsiColumn.getRsi and reports the source status through RsiSource.
 */
package jcolumn;

import javax.swing.JTextField;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;

import jcolumn.sort.ValueSorter;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class RsiNumericColumn extends TickerColumn implements SourcedColumn
{
	@Override
	public boolean isSourceEnabled()
	{
		return RsiSource.isEnabled();
	}

	@Override
	public String getSourceName()
	{
		return RsiSource.getName();
	}

	@Override
	public Tag getSourceTag()
	{
		return RsiSource.getTag();
	}

	RsiNumericColumn()
	{
		super( 571, 4004, ColumnCategory.TECHNICAL );
	}

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 571 );
		m_title = Tags.RSI_NUMERIC.text();
		m_toolTip = Tags.RSI_NUMERIC_TIP.text();
		m_alignment = JTextField.RIGHT;
	}

	@Override
	public final Object getValue( ColumnRow data )
	{
		double value = RsiColumn.getRsi( data );

		// The Double.MAX_VALUE sentinel from getRsi gives null. Otherwise a reading of 0.42 is
		// formatted from 42.
		return value == Double.MAX_VALUE ? null :
				AuctionData.format( value * 100 );
	}

	@Override
	public FeatureKey getFeatureKey()
	{
		return TradingFeatures.esignalMarketData;
	}

	public double getRsiValue( ColumnRow data )
	{
		// Gives callers the unscaled fraction.
		return RsiColumn.getRsi( data );
	}
	
	private transient ValueSorter sorter;
}
