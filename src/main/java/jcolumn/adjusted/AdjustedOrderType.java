/*
 * Shows an order's adjusted order type as text and edits it through a combo-box editor filled with
 * the types allowed for that order. prepareEditor loads those choices and the current adjusted
 * type. setValue turns the chosen value into text and back into an OrderType before storing it on
 * the order. Its checks read the shared AbstractAdjustableColumn.renderPass, whose zero value
 * selects the normal behaviour.
 */
package jcolumn.adjusted;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import ji18n.Language;

import syvivio.OrderType;
import syvivio.OrderTypeValue;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.OrderTypeEditor;

import mivalia.DontObfuscate;

import obtator.jutils.AppFlags;

/**
 * A column which shows and edits the adjusted order type of an order.
 */
public class AdjustedOrderType extends OrderColumn implements DontObfuscate
{
	private transient OrderTypeEditor typeEditor;
	private transient JComboBox  typeComboBox;

    public AdjustedOrderType()
    {
    	// The same number 3315 is passed to super.initialize, so initialize ignores its col
    	// argument.
    	super(3315, ColumnCategory.ORDER);
        m_width  = 40;
    }

    
	@Override
	public void initialize(AppContext ap, Layout layout, int col)
	{
		// Read before super.initialize; if AppFlags.flag is set afterwards, renderPass becomes
		// pass + 1, which changes the branch every adjusted column takes.
		int pass = AbstractAdjustableColumn.renderPass;
		super.initialize(ap, layout, 3315);
		headerText = Language.get("Adj_Order_Type");
		toolTipText  = Language.get("Column_Tip_Adjusted_Order_Type" );
        typeEditor = new OrderTypeEditor();
        // One OrderTypeEditor object serves as both the typed editor and the combo box wrapped by
        // the cell editor.
        typeComboBox = typeEditor;
	    cellEditor = new MiscCellEditor(typeComboBox, false);
        if ( AppFlags.flag)
        	AbstractAdjustableColumn.renderPass = pass + 1;
	}
    
	@Override
	public FeatureKey getFeature()
	{
		return TradingFeatures.adjustableStop;
	}
	
	 @Override
	 public boolean isEditable(ColumnedTableModel model, Object val)
	    {
	    	int pass = AbstractAdjustableColumn.renderPass;
	    	ColumnRow row = (ColumnRow)val;
	    	Order o = row.getOrder();
	    	if (pass == 0 && o == null)
		    	return false;
	    	// Follows the shouldAdjust rule with supportsAdjustedType as the adjustable test. For
	    	// example, an active order that supports adjusted types is editable, and an inactive
	    	// order is not.
	    	return (pass != 0) ? (o.isInactive()) : (o.isInactive() ? false : o.supportsAdjustedType());
	    }

	@Override
	public void prepareEditor(ColumnedTableModel model, Object columnValue, Component comp, boolean isSelected)
 	{
		Order o = ((ColumnRow) columnValue).getOrder();
		
		// The choices are recomputed from the order and its attributes each time editing starts,
		// so they follow the order's current state.
		OrderTypeValue val =  OrderType.getChoices(o, o.getAttributes());
		
        typeEditor.setChoices(val);
        typeEditor.setCurrentType(o.getAdjustedType());
	} 
	 
	 
    @Override
    final public Object getValue(ColumnRow row)
    {
    	int pass = AbstractAdjustableColumn.renderPass;
    	Object n = row.getOrder();
    	if (pass == 0 && n != null)
    		n = row.getOrder().getAdjustedTypeText();
    	return n;
    }

   
    final public void setValue(ColumnedTableModel model, Object columnValue, Object value)
    {
    	int pass = AbstractAdjustableColumn.renderPass;
    	ColumnRow adjRow = (ColumnRow) columnValue;
    	if (pass == 0 && ! hasValueChanged(value, adjRow))
    		return;
        
    	// The chosen value goes through toText and OrderType.fromString, so its text form must be
    	// one that fromString accepts.
    	String strNewType = toText(pass == 0 ? value : this);
    	adjRow.getOrder().setAdjustedType(OrderType.fromString(strNewType));
    }
}
