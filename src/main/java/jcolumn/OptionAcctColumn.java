/*
 * Edits an order's origin attribute through a combo box in the order table. hasAttribute allows
 * editing only for orders in NEW state whose ComboBoxHelper lookup returns more than one origin.
 * configureEditor fills the shared combo box from that same lookup. setValue stores the choice
 * through AttributeColumn and asks for confirmation when the origin switches to 118.
 * getAdditionalParameterType excludes the column when there is no real choice.
 */
package jcolumn;

import norrivio.attribs.OptionAcctAttrib;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;

import feature.messages.ConfirmationMessages;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.ComboBoxComponent;

import qmor.ap.AdditionalParameterType;

import trader.common.ComboBoxHelper;

/**
 * Option Acct column
 */
class OptionAcctColumn extends jcolumn.AttributeColumn
{
	/**
	 * One combo box serves every row: it is created in the constructor, wrapped by the cell
	 * editor, and refilled by configureEditor before each edit.
	 */
	private transient JComboBox originComboBox;
	/**
	 * Creates the origin column.
	 */
	OptionAcctColumn()
	{
		super(OptionAcctAttrib.INSTANCE, ColumnCategory.ORDER);
		m_alignment = javax.swing.SwingConstants.LEFT;
		
		setHeader( Language.get("Origin"));
		setToolTip( Language.get("Column_Tip_43") );
		
		originComboBox = new ComboBoxComponent();
		m_cellEditor = new MiscCellEditor( originComboBox, false);
	}


   	/**
   	 * Fills the ComboBox with the order's available origins and selects the current value.
   	 */
	@Override
	public void configureEditor( ColumnedTableModel tableModel, Object value, Component component, boolean isRowSelected)
	{	
		// The edited value is expected to be a ColumnRow that carries an order; any other object
		// fails the cast.
		ColumnRow columnRow = (ColumnRow)value;
		Order order = columnRow.getOrder();
		List originList = ComboBoxHelper.findEntries( order, order.getAccount(), order.getContract());
		
		// The field is declared as JComboBox but holds the ComboBoxComponent built in the
		// constructor, so this cast matches it.
		ComboBoxComponent originComboBox = (ComboBoxComponent)this.originComboBox;
		originComboBox.setItems( originList);
		// Selecting getValue's result makes the editor open on the origin the cell currently
		// shows.
		originComboBox.selectValue( getValue( columnRow));	
	}
    
    /**
     * Editable only for new orders that offer more than one origin.
     */
	@Override
	public boolean hasAttribute(ColumnedTableModel tableModel, Object value)
	{
	    if( !super.hasAttribute(tableModel, value))
	        return false;

	    ColumnRow columnRow = (ColumnRow)value;	
        Order order = columnRow.getOrder();
	    
	    // Any state other than FixOrderState.NEW makes the cell read-only, even when several
	    // origins exist.
	    if(order.getState() != FixOrderState.NEW) 
	        return false;
	    
        List originList = ComboBoxHelper.findEntries( order, order.getAccount(), order.getContract());
        
        // A null list or a single entry offers no alternative, so the cell is not editable.
        return originList != null && originList.size() > 1;
	}
	
	
	@Override
	public void setValue(ColumnedTableModel tableModel, Object value, Object anObject)
    {
		Order order = ((ColumnRow) value).getOrder();
		
		// Captured before super.setValue so the previous origin can be written back if
		// confirmation is declined.
		char origin = order.getOrderAttributes().getCustomerOrFirm();
       
        super.setValue( tableModel, value, anObject);
    
        // switching to origin 118 must be confirmed, otherwise the previous origin is restored
        if( order.getOrderAttributes().getCustomerOrFirm() == 118 && origin != 118)
            if( !ConfirmationMessages.VOLUNTARY_PROFESSIONAL
                    .confirm( AppContext.getInstance()))
                order.getOrderAttributes().setCustomerOrFirm( origin);
    }
	
    @Override
    public AdditionalParameterType getAdditionalParameterType(ColumnRow row)
    {
        Order order = row.getOrder();
        // A row without an order gets a null list and is therefore excluded.
        List originList = order == null ? null : ComboBoxHelper.findEntries( order, order.getAccount(), order.getContract());
        
        return originList != null && originList.size() > 1 ? super.getAdditionalParameterType(row) : AdditionalParameterType.EXCLUDE;
    }
}
