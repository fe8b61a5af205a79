/*
 * Provides the shared behaviour of editable order columns whose value is an adjusted amount.
 * Subclasses say whether an order is adjustable, supply the editor value, and get and set the
 * amount. initialize builds a text editor with a listener and wraps it as the cell editor.
 * prepareEditor loads the formatted amount into that editor, and setValue parses the typed text
 * through the order's market rules and stores it. Editability and editable styling both go through
 * shouldAdjust. While the static renderPass is 0, shouldAdjust allows editing only for adjustable
 * orders that are not inactive; other columns in the package read the same field.
 */
package jcolumn.adjusted;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.model.CellValueBinder;

import jmarketrules.MarketRuleContext;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

import veldaren.JTSCellEditor;
import veldaren.TextEditor;
import veldaren.table.ListSource;

import jutils.StringUtils;

import trader.common.document.CharSetDocument;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

/**
 * Abstract base class for common functionality for all the editable 'adjusted'
 * columns.
 */

public abstract class AbstractAdjustableColumn extends OrderColumn
{
	/**
	 * Created in initialize and shared by prepareEditor, the listener and the cell editor; it is
	 * null until initialize runs.
	 */
	private transient      TextEditor           textEditor;
	/**
	 * Static counter shared by the adjusted columns; every method here takes its zero branch for
	 * the normal checks. AdjustedOrderType.initialize raises it when AppFlags.flag is set.
	 */
	public  static 		   int					renderPass;
	private transient      ListSource           listener;
    
	abstract boolean  isAdjustable(Order o);
	abstract Object   getEditorValue(Order o);
		
	abstract double  getAdjustedAmount(Order o);
	
	abstract void setAdjustedAmount(Order o, double d);
	
    public AbstractAdjustableColumn(int colNumber)
    {
        super(colNumber, ColumnCategory.ORDER);
        setAlignment(SwingConstants.RIGHT);
    	setForegroundColor(Color.black);
    	setBackgroundColor(Color.white);
    }


    @Override
    public void initialize(AppContext ap, Layout layout, int col)
    {
    	// Read before super.initialize, so the flag toggle at the end depends on the value on
    	// entry.
    	int pass = renderPass;
    	super.initialize(ap, layout, col);
         textEditor = new TextEditor();
         {
        	 // The document is installed before the listener is attached, so the listener only
        	 // sees values typed under this document.
        	 textEditor.setDocument(CharSetDocument.createWithFlag(4, false));
         }
         // The listener gets both this column and its editor, so it can reach the column's other
         // state as well as the edited text.
         listener = new AdjustedEditorListener(this, textEditor);

        textEditor.addValueListener(listener);
        setCellEditor(new JTSCellEditor(textEditor));
        // When renderPass was nonzero on entry, the shared AppFlags.flag is flipped;
        // AdjustedOrderType.initialize and AuctionImbalanceColumn.getSortValue read it.
        if ( pass != 0)
        	AppFlags.flag = !AppFlags.flag;
    }
    
    @Override
    public FeatureKey getFeature()
    {
    	return TradingFeatures.adjustableStop;
    }
    
    
    
    @Override
    final public void customizeRenderer(ColumnRow row, boolean isSelected, Component comp)
    {
        Order o = row.getOrder();
        // Editable styling is applied only to rows whose order passes needsAdjustment, or to every
        // row while renderPass is nonzero.
        if (renderPass != 0 || needsAdjustment(o))
         applyEditableStyle(comp);   
    }
    
    
    /**
     * Return if this column's value should be editable.
     * <p>
     * We need to consider: 
     * <ul><li>is this a live order</li>
     *     <li>is adjusted enabled for this order for this column</li></ul>
     */
	
    
    @Override
    final public boolean isEditable(ColumnedTableModel model, Object val)
    {
    	// The row object must be a ColumnRow; any other type throws ClassCastException.
    	ColumnRow row = (ColumnRow)val;
    	Order o = row.getOrder();
    	return needsAdjustment(o);
    }
    
    @Override
    final public Object getValue(ColumnRow row)
    {
    	Object n = row.getOrder();
    	// With renderPass 0, a row with an order shows the subclass's editor value, and a row
    	// without an order returns null.
    	if (renderPass == 0 && n != null)
    		n = this.getEditorValue(row.getOrder());
    	return n;
    }

    @Override
    final public void prepareEditor(ColumnedTableModel model, Object columnValue, Component cellComp, boolean isSelected)
    {
        Order o = ((ColumnRow) columnValue).getOrder();
        double d = this.getAdjustedAmount(o);
        
        if ( renderPass == 0 ) 
        {
     	   // load the formatted amount together with the editor value
     	    this.textEditor.setValue(o.getPriceFormatter().format(d, o, this.getColumnContext().getFormatSettings(), false), this.getEditorValue(o));
     	   // Outside the start of an edit the method returns here, so the order is bound to the
     	   // editor only when editing begins.
     	   if (! ((ColumnRow) columnValue).isStartingEdit())
     		   return;
        }
        CellValueBinder.bind(this.textEditor, o);
    }
    
    /**
     * Parses the edited text and stores it as the adjusted amount of the order.
     */
    public final void setValue(ColumnedTableModel tModel, Object columnValue, Object value)
    {
    	// An unchanged value returns early, so the amount is neither parsed nor stored again.
    	if (renderPass == 0 && ! hasValueChanged(value, (ColumnRow) columnValue))
    		return;
        String strNewAmount = toText(renderPass == 0 ? value : this);
        ColumnRow adjRow = (ColumnRow) columnValue;
        Order order = adjRow.getOrder();
        MarketRuleContext cal = order.getMarketRules();
        		
        	try
        	{
        		// A NumberFormatException from parsing leaves the adjusted amount untouched and
        		// goes to the error branch below.
        		double newPrice = cal.parsePrice(strNewAmount, order, true);
            	
            	// A parsed price that StringUtils reports as invalid is stored as Double.MAX_VALUE
            	// instead.
            	if (renderPass == 0 && StringUtils.isInvalid(newPrice))
            		newPrice = Double.MAX_VALUE;
            	this.setAdjustedAmount(order, newPrice);
            } catch ( NumberFormatException nfe)
                {
                    // bad format
            	 	StringUtils.showError(getParentComponent(tModel, columnValue), ActionTags.INVALID_VALUE.format(new String[]{strNewAmount}));
                    // Records the failed edit in the shared TableFlags.editFailed after the error
                    // is shown.
                    TableFlags.editFailed = true;
                }
    }
    
    
    
    private boolean needsAdjustment(Order order) {
         return shouldAdjust(order, isAdjustable(order) );
    }


	/**
	 * Example with renderPass 0: a null order gives false, an inactive order gives false, and an
	 * active order gives the isAdjustable argument. With renderPass nonzero the result is
	 * order.isInactive().
	 */
	static boolean shouldAdjust(Order order, boolean isAdjustable) {
		if (renderPass == 0 && order == null)
	    		return false;
		return (renderPass != 0) ? (order.isInactive()) : (order.isInactive() ? false : isAdjustable);
	}
    
    
    /**
     * These static accessors let other classes in the package reach this column's editor and cell
     * editor.
     */
    static TextEditor getTextEditor(AbstractAdjustableColumn column) 
    {
    	return column.textEditor;
    }
    
    static TableCellEditor getCellEditor(AbstractAdjustableColumn column)
    {
    	return column.cellEditor;
    }
}
