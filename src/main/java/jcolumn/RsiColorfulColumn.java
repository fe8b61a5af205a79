/*
 * Shows RSI as a number scaled by 100, with a cell colour band marking high and low readings. The
 * value comes from RsiColumn.getRsi, which returns Double.MAX_VALUE when the row has no contract.
 * In that case getValue shows nothing and applyColors falls back to the default colours.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTextField;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;

import jutils.Colors;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class RsiColorfulColumn extends TickerColumnWithDynamicColors implements SourcedColumn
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

	RsiColorfulColumn()
	{
		super( 572, 4005, ColumnCategory.TECHNICAL );
	}

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 572 );
		m_title = Tags.RSI_COLORFUL.text();
		m_toolTip = Tags.RSI_COLORFUL_TIP.text();
		m_alignment = JTextField.RIGHT;
	}

	@Override
	public final Object getValue( ColumnRow rowData )
	{
		double value = RsiColumn.getRsi( rowData );

		// An RSI of 0.734 is handed to AuctionData.format as 73.4.
		return value == Double.MAX_VALUE ? null : AuctionData.format( value * 100 );
	}

	@Override
	public void applyColors( ColumnRow data, Component component )
	{
		double value = RsiColumn.getRsi( data );

		// Unlike RsiColumn, a missing value sets both default colours explicitly instead of
		// leaving the component as it is.
		if( value == Double.MAX_VALUE )
		{
			applyForeground( component, m_colors.getDefaultForeground() );
			applyBackground( component, m_colors.getDefaultBackground() );
		}
		else
		{
			// Above 0.8 the cell gets a positive background and below 0.2 a negative one, both
			// with black text. Between the two bands the cell uses the default background and
			// default foreground.
			Color fg = ( value > 0.8 ) ? Color.black : ( value < 0.2 ) ? Color.black : m_colors.getDefaultForeground();
			// Both bounds are strict, so exactly 0.8 or 0.2 stays in the default middle band,
			// while 0.85 gets Colors.POSITIVE.
			Color bg = ( value > 0.8 ) ? Colors.POSITIVE
					: ( value < 0.2 ) ? Colors.NEGATIVE : m_colors.getDefaultBackground();
			applyForeground( component, fg );
			applyBackground( component, bg );
		}
	}

	@Override
	public FeatureKey getFeatureKey()
	{
		return TradingFeatures.esignalMarketData;
	}
	
	/**
	 * Returns the raw fraction, not the value scaled by 100 that getValue shows.
	 */
	public double getRsiValue( ColumnRow data )
	{
		return RsiColumn.getRsi( data );
	}
}
