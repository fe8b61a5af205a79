/*
 * Adds a Save button to each order row; clicking it saves the order through the order manager.
 * formatCell draws the button as enabled only when isSavable is true. handleClick repeats that
 * check, so a click on a disabled cell does nothing. Drawing uses the renderer shared with
 * TransOrderColumn.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import trader.order.OrderAction;

public class SaveOrderColumn extends ButtonOrderColumn
{
	public SaveOrderColumn()
	{
		super( 3298, ColumnCategory.ORDER_BUTTONS );
		setColumnWidth( 50 );
		// Title and tooltip are set at construction, not in initialize, and getToolTipText returns
		// that same tooltip for every row.
		m_title = Language.getText( "Save" );
		m_toolTip = Language.getText( "Save_tip" );
	}	

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 3298 );
	}
	
	@Override
	public String getToolTipText( ColumnedTableModel model, Object rowData,
			MouseEvent e )
	{
		return m_toolTip;
	}

	@Override
	public void handleClick( ColumnedTableModel model, Object rowData, MouseEvent e )
	{
		Order order = getOrder( (ColumnRow) rowData );
		if( order == null ) return;

		if( order.isSavable() )
		{
			getContext().getOrderManager().perform( order, OrderAction.SAVE );
		}
	}

	@Override
	public void formatCell( ColumnedTableModel model, Object rowData,
			Component component_to_format, boolean hasFocus, boolean isSelected )
	{
		Order order = getOrder( (ColumnRow) rowData );
		JLabel label = (JLabel) component_to_format;
		if( order != null && order.isSavable() )
		{
			final String text = Language.getText( "Save" );
			label.setText( text );
			// The abbreviated label is the first character of the Save text.
			label.putClientProperty( "abbrText", text.substring( 0, 1 ) );
			label.putClientProperty( "pressedIn", isPressed( rowData ) );
			label.putClientProperty( "disable", "" );
			// A highlighted order gets pressedColor around the button, and any other order gets
			// hoverColor.
			label.putClientProperty( "aroundBg", ( order.isHighlighted() ) ?
					pressedColor : hoverColor );
		}
		else
		{
			// A disabled cell is never shown pressed, and its surround takes the component's
			// current background.
			label.putClientProperty( "pressedIn", Boolean.FALSE );
			label.putClientProperty( "disable", "1" );
			label.putClientProperty( "aroundBg", component_to_format.getBackground() );
		}
		component_to_format.setForeground( Color.white );
	}

	public static final TextRenderer renderer = TransOrderColumn.renderer;
}
