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

/**
 * Order button column that transmits an order when clicked, if the order can be transmitted. Its
 * button renderer is shared by the other order button columns.
 */
public class TransOrderColumn extends ButtonOrderColumn
{
	/**
	 * Both names refer to the button renderer shared by the order button columns.
	 */
	public static final TextRenderer renderer = buttonRenderer;
	public static final TextRenderer TEXT_RENDERER = buttonRenderer;

	public TransOrderColumn()
	{
		super( 3297, ColumnCategory.ORDER_BUTTONS );
		setColumnWidth( 50 );
		m_title = Language.getText( "Transmit" );
		m_toolTip = Language.getText( "Transmit_tip" );
	}

	@Override
	public void initialize( AppContext context, Layout layout, int savedIndex )
	{
		super.initialize( context, layout, 3297 );
	}

	@Override
	public String getToolTipText( ColumnedTableModel model, Object rowData, MouseEvent e )
	{
		// The same tooltip whatever the row or mouse position.
		return m_toolTip;
	}

	@Override
	public void handleClick( ColumnedTableModel model, Object rowData, MouseEvent e )
	{
		Order order = getOrder( (ColumnRow) rowData );
		// Checked again at click time: the order may have changed since the cell was drawn.
		if( order != null && order.canTransmit() )
		{
			getContext().getOrderManager().transmit( order );
		}
	}

	@Override
	public void formatCell( ColumnedTableModel model, Object rowData,
			Component component_to_format, boolean hasFocus, boolean isSelected )
	{
		Order order = getOrder( (ColumnRow) rowData );
		// The cast requires the renderer component to be a JLabel.
		JLabel label = (JLabel) component_to_format;
		if( order != null && order.canTransmit() )
		{
			final String text = Language.getText( "Transmit" );
			label.setText( text );
			// The abbreviated text is the first letter, or empty when the translated text is
			// empty.
			label.putClientProperty( "abbrText", text.length() > 0 ? text.substring( 0, 1 ) : "" );
			label.putClientProperty( "pressedIn", isPressed( rowData ) );
			label.putClientProperty( "disable", "" );
			// Highlighted orders get the pressed colour around the button, others the hover
			// colour.
			label.putClientProperty( "aroundBg", order.isHighlighted() ? pressedColor : hoverColor );
		}
		else
		{
			// An order that cannot be transmitted shows a disabled, never pressed button whose
			// surround matches the cell.
			label.putClientProperty( "pressedIn", Boolean.FALSE );
			label.putClientProperty( "disable", "1" );
			label.putClientProperty( "aroundBg", component_to_format.getBackground() );
		}
		// The text is white in both states.
		component_to_format.setForeground( Color.white );
	}
}
