/*
 * Shows RSI as a percent bar stretched so that the 0.2 to 0.8 band fills the bar. It uses the same
 * foreground shading as RsiColumn, but applied to the stretched value. getValue, applyColors and
 * formatCell all go through getScaledRsi, while getRsiValue still returns the raw RSI. The
 * Double.MAX_VALUE sentinel is passed through unchanged.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.ContractCellState;

import jcolumn.graphic.PercentBarRenderer;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

import obtator.jutils.ColorUtils;

public class RsiScaledColumn
		extends TickerColumnWithDynamicColors
		implements SourcedColumn, BarColumn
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

	RsiScaledColumn()
	{
		super( 573, 4006, ColumnCategory.TECHNICAL_GRAPHIC );
	}

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 573 );
		m_title = Tags.RSI_SCALED.text();
		m_toolTip = Tags.RSI_SCALED_TIP.text();
		m_alignment = JTextField.RIGHT;
	}

	@Override
	public TableCellRenderer getRenderer( ColumnedTableModel model )
	{
		return PercentBarRenderer.DEFAULT;
	}

	@Override
	public void applyColors( ColumnRow data, Component component )
	{
		double value = getScaledRsi( data );

		if( value == Double.MAX_VALUE ) return;

		// Shading switches at a scaled 0.5, which is also a raw 0.5, since 0.5 − 0.2 = 0.3 and 0.3
		// / 0.6 = 0.5.
		applyForeground( component, value > 0.5
				? ColorUtils.shadeHigh( Colors.POSITIVE,
						value )
				: ColorUtils.shadeLow( Colors.NEGATIVE,
						value ) );
		applyBackground( component, m_colors.getDefaultBackground() );
	}

	@Override
	public void formatCell( ColumnedTableModel model, Object data,
			Component column_to_format, boolean hasFocus, boolean isSelected )
	{
		// The bar gets the scaled value, so its fill tracks the stretched band rather than the raw
		// reading.
		super.formatCell( model, data, column_to_format, hasFocus, isSelected );
		( (PercentBarRenderer) column_to_format ).value( getScaledRsi( (ColumnRow) data ) );

		ContractCellState.apply( (ColumnRow) data, ( (ColumnRow) data ).getContract(), column_to_format );
	}

	@Override
	public final Object getValue( ColumnRow data )
	{
		double value = getScaledRsi( data );
		return value != Double.MAX_VALUE ? new Double( value ) : null;
	}

	@Override
	public FeatureKey getFeatureKey()
	{
		return TradingFeatures.esignalMarketData;
	}

	// maps the RSI range 0.2 .. 0.8 onto 0 .. 1
	private static double getScaledRsi( ColumnRow data )
	{
		double value = RsiColumn.getRsi( data );
		// The sentinel is returned before the arithmetic. Dividing it by 0.6 would overflow to
		// infinity and no longer match the Double.MAX_VALUE checks.
		if( value == Double.MAX_VALUE ) return Double.MAX_VALUE;

		// Readings outside the band fall outside 0..1, for example 0.9 becomes 1.1667 and 0.1
		// becomes −0.1667. Nothing here clamps them.
		value -= 0.2;
		value /= 0.6;
		return value;
	}

	public double getRsiValue( ColumnRow data )
	{
		return RsiColumn.getRsi( data );
	}

}
