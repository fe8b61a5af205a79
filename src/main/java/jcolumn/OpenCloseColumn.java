/*
 * Order attribute column showing whether an order opens or closes a position, as coloured cells
 * and a two-item combo box editor. hasAttribute decides whether the attribute applies to a row,
 * and setCellState colours the cell from the order's open/close char. prepareEditor and
 * selectState load that char into a combo box of the kind createComboBox builds.
 */
package jcolumn;

import norrivio.attribs.OpenCloseAttrib;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

public class OpenCloseColumn extends AttributeColumn
{
	private final static Color openForeground = Color.white;
	/**
	 * Open and closed orders both use white text and differ only in background.
	 */
	private static final Color openBackground = new Color( 21, 92, 128);
	private final static Color closedForeground = Color.white;
	private final static Color closedBackground = Color.magenta;

	OpenCloseColumn()
	{
		super( OpenCloseAttrib.INSTANCE, ColumnCategory.ORDER_ATTRIBUTES);
		m_width = 40;
		m_title = Language.getString( "Opn/Cls");	
		m_tooltip = Language.getString( "Column_Tip_36");
	}
	
	@Override
	public void initColumn( AppContext appContext, Layout layout, int colset)
	{
		super.initColumn( appContext, layout, colset);
		
		// After the base setup, an OpenCloseEditorSetup for this column is passed to
		// StringUtils.execute.
		jutils.StringUtils.execute(
			new OpenCloseEditorSetup( this));
	}

	@Override
	public boolean hasAttribute( jtable.basic.ColumnedTableModel model, Object value)
	{
		ColumnRow colRow = (ColumnRow)value;
		// True only when the base attribute check passes, the row has an order, and either the
		// order's open/close is not fixed or the settings do not lock it.
		if ( super.hasAttribute( model, value) )
		{
			Order order = colRow.getOrder();
			if ( order != null)
			{
				if ( !order.isOpenCloseFixed() )
				{
					return true;
				}
				if ( !getAppContext().getSettings().isOpenCloseLocked() )
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void prepareEditor( jtable.basic.ColumnedTableModel model, Object value, Component component, boolean isSelected )
	{
		Order order = ((ColumnRow)value).getOrder();
		
        // Pick up the current state
        if ( component instanceof JComboBox)
        {
            // The last JComboBox seen is kept, so a later call with another component type updates
            // that earlier box.
            comboBox = (JComboBox)component;
        }
        if ( comboBox != null)
        {
            // Precondition: the row has an order, since its attributes are read without a null
            // check.
            selectState( comboBox, order.getAttributes().getOpenClose());
        }
	}
	
	// Set the graphic state for the display set
	@Override
	public void setCellState( ColumnRow colRow, boolean isSelected, Component component)
	{
		Order order = colRow.getOrder();
		if ( order == null)
		{
			return;
		}
		
		// if we don't have the attribute set the state off
		if ( !OpenCloseAttrib.isApplicable( order, order.getAttributes() ) )
		{
			clearCellState( component);
			return;
		}
		
		// Pick up the current state
        applyState( component, order.getAttributes().getOpenClose());
	}
	
	// Apply the graphic state
	public static void applyState( Component component, char state)
	{
		// Only 'O' counts as open; every other char, including an unset one, is drawn as closed.
		if ( state == 'O')
		{
			component.setForeground( openForeground);
			component.setBackground( openBackground);
		}
		else
		{
			component.setForeground( closedForeground);
			component.setBackground( closedBackground);
		}
	}
	
	/**
	 * Editor captured by prepareEditor; transient, so it is not kept if the column is serialized.
	 */
	private transient JComboBox comboBox;
	
    public static JComboBox createComboBox()
    {
        JComboBox comboBox = new JComboBox();
        comboBox.addItem( "OPN");
        comboBox.addItem( "CLS");
        return comboBox;
    }
	
	// Set the item state
	public static void selectState( JComboBox comboBox, char state)
	{
		// Same rule as applyState: any char but 'O' selects CLS.
		if ( state == 'O')
		{
			comboBox.setSelectedItem( "OPN");
		}
		else
		{
			comboBox.setSelectedItem( "CLS");
		}
	}
}
