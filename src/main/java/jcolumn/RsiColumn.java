/*
 * Draws RSI as a percent bar whose foreground colour shades with the reading. It also holds the
 * static getRsi lookup that the other RSI columns call. formatCell hands the raw RSI to the
 * PercentBarRenderer returned by getRenderer and then applies the contract cell state, while
 * applyColors picks the bar colour. Double.MAX_VALUE serves as the no-value sentinel throughout.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractCellState;

import jcolumn.graphic.PercentBarRenderer;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

import obtator.jutils.ColorUtils;

class RsiColumn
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

	RsiColumn()
	{
		super( 570, 4003, ColumnCategory.TECHNICAL_GRAPHIC );
	}

	@Override
	public void initialize( AppContext context, Layout layout, int index )
	{
		super.initialize( context, layout, 570 );
		m_title = Tags.RSI.text();
		m_toolTip = Tags.RSI_TIP.text();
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
		double value = getRsi( data );

		// With no value, the component's colours are left untouched.
		if( value == Double.MAX_VALUE ) return;

		// Readings above 0.5 shade Colors.POSITIVE and all the rest, including exactly 0.5, shade
		// Colors.NEGATIVE, each by the reading itself.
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
		// After the base formatting, the component is cast to PercentBarRenderer, which holds
		// because getRenderer returns PercentBarRenderer.DEFAULT for this column.
		super.formatCell( model, data, column_to_format, hasFocus, isSelected );
		( (PercentBarRenderer) column_to_format ).value( getRsi( (ColumnRow) data ) );

		ContractCellState.apply( (ColumnRow) data, ( (ColumnRow) data ).getContract(), column_to_format );
	}

	@Override
	public final Object getValue( ColumnRow data )
	{
		double value = getRsi( data );

		// Returns the raw fraction boxed as a Double, not scaled by 100 as the numeric columns
		// show it.
		return value != Double.MAX_VALUE ? new Double( value ) : null;
	}

	@Override
	public FeatureKey getFeatureKey()
	{
		return TradingFeatures.esignalMarketData;
	}

	public double getRsiValue( ColumnRow data )
	{
		return getRsi( data );
	}

	public static double getRsi( ColumnRow data )
	{
		Contract2 contract = data.getContract();

		// A row without a contract yields the Double.MAX_VALUE sentinel, which callers such as
		// getValue and applyColors test for.
		if( contract == null ) return Double.MAX_VALUE;

		return contract.getIndicators().getRsi();
	}

}
